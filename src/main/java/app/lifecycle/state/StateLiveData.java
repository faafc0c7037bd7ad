/*
 * A named state that carries a name, a list and a live-data holder. It also has one class-wide
 * holder, built once at class load from the default scope (passed twice) and the default name.
 */
package app.lifecycle.state;

import androidx.lifecycle.c0_2;

import java.util.List;

import support.StringFormatter;

public final class StateLiveData extends core.NamedState {
  public static final String defaultName = core.Defaults.NAME;
  public static final c0_2 liveData;

  static {
    runtime.Scope scope = provider.ScopeProvider.defaultScope();
    liveData = StringFormatter.create(scope, scope, defaultName);
  }

  public StateLiveData(String name, List list, c0_2 data) {
    super(name, list, data);
  }
}
