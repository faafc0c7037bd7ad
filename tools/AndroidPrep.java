/*
 * Prepares a plain Maven build of an Android app. main splits its key=value arguments into the
 * shared map a, and can copy the app's sources and generate ARouter route tables first. It then
 * runs two halves, each gated by a SHA-256 stamp over paths, sizes and mtimes. The library half
 * unpacks AARs and patches their res/ in work/aar, and saves the collected aapt2 macros. The app
 * half reuses those files to run aapt, writes the R classes and writes the Robolectric config, so
 * it depends on the library half having run at least once in the same work dir. The static dropped
 * set collects what every fix-up removes, for the log.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for a plain Maven build (run by exec-maven-plugin in generate-sources,
 * with the JDK's single-file source launcher: java tools/AndroidPrep.java key=value ...).
 *
 * 1. unpacks every AAR named in the lists written by maven-dependency-plugin:build-classpath
 *    (includeTypes=aar) and copies the content of its classes.jar (and libs/*.jar) into
 *    target/classes (test-scope-only AARs: target/test-classes), so that kotlinc, javac,
 *    surefire and exec:java all see them;
 * 2. rewrites the AARs' res/ so that Debian's aapt v1 with the API-29 framework links them
 *    (drops -v30+ qualifier dirs, android: attrs unknown to the framework, expands aapt2 macros, ...);
 * 3. runs aapt: R.java for the app package, R.txt, and a resources APK (binary resources for Robolectric);
 * 4. writes an R.java for every library package, holding the symbols of that library's R.txt
 *    with the ids of the app (what the Android Gradle plugin does);
 * 5. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
 * Steps 1-2 and 3-5 are skipped when their inputs did not change.
 */
public class AndroidPrep {
  /**
   * Every argument split at its first '='. p() reads an entry as a Path and throws when it is
   * absent; the optional keys are read with defaults.
   */
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // An argument without '=' makes indexOf return -1, and substring(0, -1) then throws. For a
    // repeated key the last value wins.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    // writeRouteTables scans javaOut, the tree copySources has just rebuilt, so the order of these
    // two calls matters.
    if (a.containsKey("javaSrc")) {
      copySources(p("javaSrc"), p("javaOut"), p("excludes"));
      writeRouteTables(p("javaOut"), p("routesOut"));
    }
    Path work = p("work"), classes = p("classes"), testClasses = p("testClasses"), gen = p("gen");
    Path manifest = p("manifest"), res = p("res"), assets = p("assets");
    String aapt = a.getOrDefault("aapt", "aapt");
    Path framework = p("framework");
    int maxSdk = Integer.parseInt(a.getOrDefault("maxSdk", "29"));
    List<Path> mainAars = readList(p("aarsMain")), allAars = readList(p("aarsAll"));
    // removeAll compares Paths by equality, so an AAR counts as main only when both lists name it
    // with the same path string.
    List<Path> testAars = new ArrayList<>(allAars); testAars.removeAll(mainAars);
    Files.createDirectories(work);
    long t0 = System.currentTimeMillis();

    // ---- 1+2: unpack AARs, classes, res fix-ups --------------------------------------------
    List<Path> self = new ArrayList<>();   // this file: editing it re-runs everything
    // The single-file launcher passes the path of this source among the JVM arguments, so its size
    // and mtime join the key. If none ends with AndroidPrep.java, self stays empty and fingerprint
    // contributes an empty string.
    for (String s : ProcessHandle.current().info().arguments().orElse(new String[0])) if (s.endsWith("AndroidPrep.java")) self.add(Paths.get(s));
    // The key changes when this file, maxSdk, the framework path string, any AAR's path, size or
    // mtime, or either class dir path changes. For example, re-downloading one AAR alters its
    // mtime in fingerprint and so the whole hash.
    String libKey = hash(fingerprint(self) + maxSdk + framework + fingerprint(allAars) + classes + testClasses);
    Path libStamp = work.resolve("libs.stamp"), marker = classes.resolve("META-INF/aar-classes.stamp");
    // libStamp lives in work and marker lives inside classes. Both must hold the key, so cleaning
    // only target/classes also forces the AARs to be unpacked again.
    boolean libsChanged = !(read(libStamp).equals(libKey) && read(marker).equals(libKey));
    // Computed before the branch because the app half also filters its res and manifest against
    // it. It is cached on disk, so this usually costs only a file read.
    Set<String> publicFw = publicFrameworkResources(aapt, framework, work);
    if (libsChanged) {
      Path listed = work.resolve("extracted-files.txt");            // forget classes of a previous AAR set
      // An empty list file splits into one empty string, which is skipped.
      for (String f : read(listed).split("\n")) if (!f.isEmpty()) Files.deleteIfExists(Paths.get(f));
      // Wiping the unpack dir keeps the res of AARs that left the list from reaching aapt.
      deleteTree(work.resolve("aar"));
      List<String> written = new ArrayList<>();
      for (Path aar : allAars) {
        Path dir = work.resolve("aar").resolve(name(aar));
        // A null list means everything in the AAR is unpacked, including META-INF, and nothing is
        // recorded for deletion.
        unzip(aar, dir, null);
        Path target = mainAars.contains(aar) ? classes : testClasses;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
          try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        // Marks where this AAR's entries start in written, so jetify touches only the class files
        // of this AAR.
        int from = written.size();
        for (Path jar : jars) unzip(jar, target, written);
        // Matching on the prefix plus '-' means a file named arouter-api-<version>.aar matches,
        // while arouter-apix.aar would not.
        if (JETIFY.stream().anyMatch(n -> name(aar).startsWith(n + "-")))
          for (String f : written.subList(from, written.size())) if (f.endsWith(".class")) jetify(Paths.get(f));
      }
      // Test-only AARs get the res fix-ups as well, although only the main AARs' res is passed to
      // aapt below.
      List<Path> libResDirs = new ArrayList<>();
      for (Path aar : allAars) { Path r = work.resolve("aar").resolve(name(aar)).resolve("res"); if (Files.isDirectory(r)) libResDirs.add(r); }
      Properties macros = new Properties();
      fixResources(libResDirs, maxSdk, publicFw, macros);
      // The macros are saved because a later run that skips this half still needs them to expand
      // @macro references in the app's res.
      try (OutputStream o = Files.newOutputStream(work.resolve("aapt2-macros.properties"))) { macros.store(o, null); }
      Files.writeString(work.resolve("extracted-files.txt"), String.join("\n", written));
      Files.createDirectories(marker.getParent());
      // Both stamps are written only after everything above has succeeded, so an exception midway
      // leaves the old key and the next run redoes this half.
      Files.writeString(marker, libKey);
      Files.writeString(libStamp, libKey);
      log("unpacked %d AARs (%d test-only), %d class files -> %s", allAars.size(), testAars.size(), written.size(), classes);
      if (!dropped.isEmpty()) log("left out of library res (unknown to API %d): %s", maxSdk, dropped);
      // Cleared so that the app-side log lists only what was removed from the app's files.
      dropped.clear();
    }

    // ---- 3-5: aapt, R classes, Robolectric config --------------------------------------------
    List<Path> libRes = new ArrayList<>(), libAssets = new ArrayList<>();
    // Only main AARs contribute res and assets to aapt; test-only AARs supply classes only.
    for (Path aar : mainAars) {
      Path d = work.resolve("aar").resolve(name(aar));
      if (nonEmptyDir(d.resolve("res"))) libRes.add(d.resolve("res"));
      if (nonEmptyDir(d.resolve("assets"))) libAssets.add(d.resolve("assets"));
    }
    List<Path> appInputs = new ArrayList<>(List.of(manifest));
    // Every file under res and assets is listed in sorted order, so the fingerprint string does
    // not depend on walk order.
    for (Path d : List.of(res, assets)) if (Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) { s.filter(Files::isRegularFile).sorted().forEach(appInputs::add); }
    Path apk = work.resolve("resources.ap_");
    Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");
    // libKey is part of the key, so any library change also invalidates this half.
    String appKey = hash(libKey + fingerprint(appInputs) + gen + apk);
    Path appStamp = work.resolve("app.stamp");
    // The early return checks the stamp, the APK and the test config. The R sources in gen are not
    // checked.
    if (!libsChanged && read(appStamp).equals(appKey) && Files.exists(apk) && Files.exists(testConfig)) return;

    // the app's own res get the same fix-ups, in a copy (aapt messages then name target/android/app-res/...)
    Path appRes = work.resolve("app-res");
    // The copy is wiped first, so app resources deleted since the last run do not linger in it.
    deleteTree(appRes);
    if (nonEmptyDir(res)) {
      copyTree(res, appRes);
      Properties macros = new Properties();                       // the libraries' macros, should the app use them
      try (InputStream i = Files.newInputStream(work.resolve("aapt2-macros.properties"))) { macros.load(i); }
      // fixResources adds the app's own macro definitions to the loaded library macros before it
      // expands any reference.
      fixResources(List.of(appRes), maxSdk, publicFw, macros);
    }
    String pkg = manifestPackage(manifest);
    Path aaptManifest = work.resolve("AndroidManifest.xml");   // copy without android: attrs unknown to API <= maxSdk
    // dropUnknownAndroidAttrs also records what it strips in dropped, which the next line logs.
    Files.writeString(aaptManifest, dropUnknownAndroidAttrs(Files.readString(manifest), publicFw));
    if (!dropped.isEmpty()) log("left out of app res/manifest (unknown to API %d): %s", maxSdk, dropped);
    // gen is wiped so that R classes of packages no longer in the build disappear.
    deleteTree(gen);
    Files.createDirectories(gen);
    // -m makes package dirs under -J, and --auto-add-overlay lets a later -S dir add resources
    // that earlier dirs lack. --output-text-symbols writes R.txt into work, and
    // writeLibraryRClasses reads it.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", aaptManifest.toString(), "-I", framework.toString(),
        "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    if (nonEmptyDir(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }    // first -S wins: app before libraries
    for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
    if (nonEmptyDir(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    for (Path as : libAssets) { cmd.add("-A"); cmd.add(as.toString()); }
    // run writes the command line to aapt-command.txt before starting it, and exits the JVM if
    // aapt fails.
    run(cmd, work.resolve("aapt-command.txt"));

    // Must come after aapt, because it takes every resource value from the R.txt that aapt has
    // just written.
    int libs = writeLibraryRClasses(mainAars, work, gen, pkg);
    Path appR = gen.resolve(pkg.replace('.', '/')).resolve("R.java");                 // the app's modules share its R
    for (String m : a.getOrDefault("modulePackages", "").split(",")) if (!m.isBlank()) {
      Path out = gen.resolve(m.trim().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      // Only the first package line changes; Pattern.quote makes the dots in pkg literal. For
      // example, with app package com.example.app and module com.example.app.chat, the result is
      // gen/com/example/app/chat/R.java with the same fields.
      Files.writeString(out, Files.readString(appR).replaceFirst("package " + Pattern.quote(pkg) + ";", "package " + m.trim() + ";"));
    }

    Properties tc = new Properties();
    // The paths are made absolute so that they resolve regardless of the test JVM's working
    // directory.
    tc.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    tc.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    tc.setProperty("android_custom_package", pkg);
    if (Files.isDirectory(assets)) tc.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    Files.createDirectories(testConfig.getParent());
    try (OutputStream o = Files.newOutputStream(testConfig)) { tc.store(o, "written by tools/AndroidPrep.java"); }
    // The app stamp is written last, so any failure before this point makes the next run repeat
    // the app half.
    Files.writeString(appStamp, appKey);
    log("aapt: %d library res dirs, R for %s + %d library packages, %s (%d ms)", libRes.size(), pkg, libs, apk.getFileName(), System.currentTimeMillis() - t0);
  }

  // ------------------------------------------------------------------ resources fix-ups (aapt2 -> aapt v1)
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  /**
   * Also takes the whitespace before a definition, so removing it leaves no blank line.
   */
  static final Pattern MACRO_DEF_WS = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>[^<]*</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  /**
   * Group 1 is the attribute name after android:, and group 2 is "/" only for a self-closing
   * declaration.
   */
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*?\\bname=\"android:([A-Za-z0-9_]+)\"[^>]*?(/?)>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  /**
   * An android: style item together with its leading whitespace, so removing it leaves no empty
   * line.
   */
  static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
  static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
  /**
   * One android: attribute with its leading whitespace, in any tag.
   */
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

  /** Rewrites res dirs in place so that aapt v1 linking against the API-maxSdk framework accepts them. */
  static void fixResources(List<Path> resDirs, int maxSdk, Set<String> publicFw, Properties macros) throws IOException {
    // 1. qualifier dirs for API levels the framework jar does not know
    for (Path r : resDirs) try (Stream<Path> s = Files.list(r)) {
      // The listing is collected first, so that deleting dirs does not disturb the open directory
      // stream.
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
        // With maxSdk 29, values-v31 is deleted and values-v29 is kept. An AAR's dir is logged as
        // <aar>/res/values-v31, while the app copy is logged as app-res/values-v31.
        if (m.find() && Integer.parseInt(m.group(1)) > maxSdk) { deleteTree(d); dropped.add((r.getFileName().toString().equals("res") ? r.getParent().getFileName() + "/res" : r.getFileName()) + "/" + d.getFileName()); }
      }
    }
    List<Path> xmls = new ArrayList<>();
    // The XML files are listed after the deletions, so files of dropped dirs are never read.
    for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) { s.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add); }
    // 2. aapt2 <macro> definitions (collected over all libraries and the app)
    for (Path f : xmls) if (isValues(f)) {
      String t = Files.readString(f);
      if (t.contains("<macro")) { Matcher m = MACRO_DEF.matcher(t); while (m.find()) macros.setProperty(m.group(1), m.group(2).trim()); }
    }
    for (Path f : xmls) {
      String t = Files.readString(f), o = t;
      if (t.contains("<macro")) t = MACRO_DEF_WS.matcher(t).replaceAll("");
      // quoteReplacement keeps '$' and '\' in a macro value literal. An undefined macro throws,
      // which stops the build.
      if (t.contains("@macro/")) t = MACRO_REF.matcher(t).replaceAll(m -> Matcher.quoteReplacement(resolveMacro(macros, m.group(1), 0)));
      if (isValues(f)) {
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");                 // aapt2 shorthand
        // For example, <dimen name="w">50%</dimen> becomes <item name="w" type="dimen">50%</item>.
        t = PERCENT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");  // aapt v1: no fractions in <dimen>
        t = ATTR_TAG.matcher(t).replaceAll(m -> {
          // Only a self-closing declaration of an android: attribute unknown to the framework is
          // removed. A declaration with children is kept and loses only its format=.
          if (!publicFw.contains("attr/" + m.group(1)) && m.group(2).equals("/")) { dropped.add("android:" + m.group(1)); return ""; }  // e.g. lStar (API 31)
          return Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll(""));   // no re-definition of android: attrs
        });
        // Style items that set an android: attribute unknown to the framework are removed, and
        // keep records each one in dropped.
        t = STYLE_ITEM.matcher(t).replaceAll(m -> keep(publicFw, m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
      } else {
        t = t.replace("\"@id/", "\"@+id/");                                                  // forward id references
        // Outside values dirs (layouts, drawables and so on), unknown android: attributes are
        // stripped wherever they appear.
        t = dropUnknownAndroidAttrs(t, publicFw);
      }
      // Only files whose text changed are rewritten, so the others keep their mtimes.
      if (!t.equals(o)) Files.writeString(f, t);
    }
  }

  static String resolveMacro(Properties macros, String name, int depth) {
    String v = macros.getProperty(name);
    if (v == null || depth > 20) throw new IllegalStateException("unknown aapt2 macro @macro/" + name);
    Matcher m = MACRO_REF.matcher(v);
    return m.matches() ? resolveMacro(macros, m.group(1), depth + 1) : v;
  }

  static String dropUnknownAndroidAttrs(String xml, Set<String> publicFw) {
    return ANDROID_XML_ATTR.matcher(xml).replaceAll(m -> keep(publicFw, m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
  }

  /**
   * A TreeSet, so the logged list is sorted and free of duplicates. It is static and shared by
   * both halves.
   */
  static final Set<String> dropped = new TreeSet<>();   // what the fix-ups removed, for the log

  /**
   * A side effect: every rejected attribute is recorded in dropped.
   */
  static boolean keep(Set<String> publicFw, String androidAttr) {
    if (publicFw.contains("attr/" + androidAttr)) return true;
    dropped.add("android:" + androidAttr);
    return false;
  }

  /**
   * Files.walk visits a directory before its contents, so each target dir exists before files are
   * copied into it. Existing files are replaced.
   */
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(t); else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Decided by the parent dir name only, so values-night-v29 counts as a values dir.
   */
  static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); }

  /** "attr/name", "style/name", ... of the framework's public resources (from `aapt dump resources`). */
  static Set<String> publicFrameworkResources(String aapt, Path framework, Path work) throws Exception {
    // The dump is cached and redone only when the cache is missing or older than the framework
    // file.
    Path cache = work.resolve("framework-public.txt");
    if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(framework)) < 0) {
      Process pr = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
      // Group 1 is type/name, for example attr/theme. Group 2 holds the flag bits as hex.
      Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+/\\S+): flags=0x([0-9a-f]+)");
      TreeSet<String> pub = new TreeSet<>();
      try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
        for (String l; (l = r.readLine()) != null; ) {
          Matcher m = spec.matcher(l);
          // Only entries whose flags have the tested bit set go into the set.
          if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) pub.add(m.group(1));
        }
      }
      // The whole output is read before waitFor, so aapt cannot block on a full pipe. A nonzero
      // exit or an empty result throws.
      if (pr.waitFor() != 0 || pub.isEmpty()) throw new IllegalStateException("aapt dump resources " + framework + " failed");
      Files.writeString(cache, String.join("\n", pub));
    }
    return new HashSet<>(Files.readAllLines(cache));
  }

  // ------------------------------------------------------------------ library R classes
  static final Pattern RTXT = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$");

  /**
   * Reads the app's R.txt into a map from type/name to value, then collects the names of each main
   * AAR's R.txt by package, and writes one R per package with the app's values. Several AARs with
   * the same package merge into one class through the sets. The sorted maps make the output the
   * same from run to run. Returns the number of packages written.
   */
  static int writeLibraryRClasses(List<Path> aars, Path work, Path gen, String appPkg) throws IOException {
    Map<String, String[]> app = new HashMap<>();              // "type/name" -> {javaType, value}
    for (String l : Files.readAllLines(work.resolve("R.txt"))) {
      Matcher m = RTXT.matcher(l); if (m.matches()) app.put(m.group(2) + "/" + m.group(3), new String[] {m.group(1), m.group(4)});
    }
    Map<String, TreeMap<String, TreeSet<String>>> byPkg = new TreeMap<>();   // pkg -> type -> names
    for (Path aar : aars) {
      Path dir = work.resolve("aar").resolve(name(aar)), rtxt = dir.resolve("R.txt");
      // An AAR without an R.txt, or with an empty one, gets no R class.
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      // A library that shares the app's package is skipped, since aapt already wrote that R.
      if (pkg.equals(appPkg)) continue;
      TreeMap<String, TreeSet<String>> types = byPkg.computeIfAbsent(pkg, k -> new TreeMap<>());
      for (String l : Files.readAllLines(rtxt)) {
        Matcher m = RTXT.matcher(l); if (m.matches()) types.computeIfAbsent(m.group(2), k -> new TreeSet<>()).add(m.group(3));
      }
    }
    for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPkg.entrySet()) {
      StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from R.txt */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String n : t.getValue()) {
          String[] v = app.get(t.getKey() + "/" + n);
          if (v == null) {        // resource only in a dropped (-v30+) dir: keep the field, value 0
            // A styleable name without '_' is the int[] array, and one with '_' is an index into
            // it. For example, Foo becomes int[] Foo = { } and Foo_bar becomes int Foo_bar = 0.
            boolean array = t.getKey().equals("styleable") && !n.contains("_");
            v = new String[] {array ? "int[]" : "int", array ? "{ }" : "0"};
          }
          // Values are copied verbatim from the app's R.txt, including the brace list of a
          // styleable array.
          sb.append("    public static final ").append(v[0]).append(' ').append(n).append(" = ").append(v[1]).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString());
    }
    return byPkg.size();
  }

  // ------------------------------------------------------------------ jetifier
  /** AARs still built on the support library (the Android Gradle plugin's jetifier rewrites them too). */
  static final List<String> JETIFY = List.of("arouter-api", "roundedimageview");
  /**
   * Each pair is applied in order as a plain substring replacement in every UTF-8 constant.
   * Descriptors such as Landroid/support/v4/app/Fragment; are therefore rewritten as well as bare
   * class names.
   */
  static final String[][] SUPPORT_TO_ANDROIDX = {
    {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
    {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  /** Rewrites the support-library class names in a class file's constant pool to their androidx names. */
  static void jetify(Path cls) throws IOException {
    byte[] b = Files.readAllBytes(cls);
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bo);
    out.writeLong(in.readLong());                    // magic, minor, major
    // Pool entries are numbered from 1 to count-1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean changed = false;
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        // readUTF and writeUTF use the same 2-byte length and modified UTF-8 as a class file's
        // UTF-8 constant, so the entry is rewritten with its new length.
        case 1: {
          String v = in.readUTF(), w = v;
          for (String[] m : SUPPORT_TO_ANDROIDX) w = w.replace(m[0], m[1]);
          changed |= !w.equals(v);
          out.writeUTF(w);
          break;
        }
        // Long and double constants take two pool slots, hence the extra i++.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        // These tags carry four bytes: two indexes, or an int or float value.
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // A method handle is a 1-byte kind followed by a 2-byte index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: out.writeShort(in.readUnsignedShort());   // 7, 8, 16, 19, 20
      }
    }
    // Unchanged class files are left alone, so their mtimes are kept.
    if (!changed) return;
    // The rest of the class refers to the pool only by index, so a changed string length shifts
    // nothing that follows.
    out.write(in.readAllBytes());
    out.flush();
    Files.write(cls, bo.toByteArray());
  }

  // ------------------------------------------------------------------ the app's sources
  /** Copies src/main/java into the folder both compilers read, less the files the exclude list names. */
  static void copySources(Path src, Path out, Path excludes) throws IOException {
    Set<String> out1 = new HashSet<>();
    // Exclude entries are paths relative to src with '/' separators; blank lines and lines
    // starting with '#' are skipped.
    for (String l : Files.readAllLines(excludes)) { l = l.trim(); if (!l.isEmpty() && !l.startsWith("#")) out1.add(l); }
    // The output is wiped first, so deleted or newly excluded sources disappear. This is also why
    // the plain Files.copy below cannot hit an existing file.
    deleteTree(out);
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // Backslashes become '/', so the exclude entries also match on Windows.
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (out1.contains(rel)) continue;
        Path t = out.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.copy(f, t);
        n++;
      }
    }
    // The count of files left out is the number of exclude entries, not the number that actually
    // matched a file.
    log("sources: %d files of %s in the build, %d left out by %s", n, src, out1.size(), excludes.getFileName());
  }

  // ------------------------------------------------------------------ ARouter route tables
  static final Pattern ROUTE = Pattern.compile("@Route\\(\\s*path\\s*=\\s*\"(/([^/\"]+)/[^\"]*)\"[^)]*\\)\\s*(?:@\\w+(?:\\([^)]*\\))?\\s*)*(?:public\\s+|final\\s+|open\\s+|abstract\\s+)*class\\s+(\\w+)([^{]*)");
  static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);

  /**
   * What arouter-compiler generates for the app module from its @Route classes (ARouter$$Root$$app,
   * ARouter$$Group$$<group>, ARouter$$Providers$$app), for the sources in the build.
   */
  static void writeRouteTables(Path src, Path out) throws IOException {
    Map<String, List<String>> groups = new TreeMap<>();
    List<String> providers = new ArrayList<>();
    try (Stream<Path> s = Files.walk(src)) {
      // Files are sorted, so route order in the generated sources is stable.
      for (Path f : s.filter(x -> x.toString().endsWith(".kt") || x.toString().endsWith(".java")).sorted().collect(Collectors.toList())) {
        String t = Files.readString(f);
        if (!t.contains("@Route")) continue;
        Matcher pm = PACKAGE.matcher(t);
        String pkg = pm.find() ? pm.group(1) : "";
        Matcher m = ROUTE.matcher(t);
        while (m.find()) {
          String path = m.group(1), group = m.group(2), cls = pkg + "." + m.group(3), supers = m.group(4);
          // The kind comes from the class name suffix or from any mention in the supertype text.
          // For example, ChatFragment becomes FRAGMENT, and everything that is neither an activity
          // nor a fragment becomes PROVIDER.
          String type = m.group(3).endsWith("Activity") || supers.contains("Activity") ? "ACTIVITY"
              : m.group(3).endsWith("Fragment") || supers.contains("Fragment") ? "FRAGMENT" : "PROVIDER";
          String meta = "RouteMeta.build(RouteType." + type + ", " + cls + ".class, \"" + path + "\", \"" + group + "\", null, -1, -2147483648)";
          groups.computeIfAbsent(group, k -> new ArrayList<>()).add("    atlas.put(\"" + path + "\", " + meta + ");");
          if (type.equals("PROVIDER")) {
            String key = cls;
            // A provider is keyed by its first supertype named I...Provider or I...Service. The
            // full name of that supertype comes from a matching import, or otherwise from the
            // class's own package. For example, UserServiceImpl : IUserService with import
            // com.example.api.IUserService is keyed com.example.api.IUserService. Without such a
            // supertype, the key is the class's own name.
            Matcher im = Pattern.compile("\\b(I\\w*(?:Provider|Service))\\b").matcher(supers);
            if (im.find()) {
              Matcher imp = Pattern.compile("^import\\s+([\\w.]+\\." + im.group(1) + ")\\b", Pattern.MULTILINE).matcher(t);
              key = imp.find() ? imp.group(1) : pkg + "." + im.group(1);
            }
            providers.add("    providers.put(\"" + key + "\", " + meta + ");");
          }
        }
      }
    }
    // The output is wiped, so Group classes of groups that no longer exist disappear.
    deleteTree(out);
    Path dir = out.resolve("com/alibaba/android/arouter/routes");
    Files.createDirectories(dir);
    String head = "/* generated by tools/AndroidPrep.java from the @Route classes in the build */\npackage com.alibaba.android.arouter.routes;\n\n"
        + "import com.alibaba.android.arouter.facade.enums.RouteType;\nimport com.alibaba.android.arouter.facade.model.RouteMeta;\nimport com.alibaba.android.arouter.facade.template.*;\nimport java.util.Map;\n\n";
    StringBuilder root = new StringBuilder(head + "public class ARouter$$Root$$app implements IRouteRoot {\n  @Override\n  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {\n");
    // One Group class is written per first path segment, and Root maps each group name to that
    // class, in sorted group order.
    for (Map.Entry<String, List<String>> g : groups.entrySet()) {
      String name = "ARouter$$Group$$" + g.getKey();
      Files.writeString(dir.resolve(name + ".java"), head + "public class " + name + " implements IRouteGroup {\n  @Override\n  public void loadInto(Map<String, RouteMeta> atlas) {\n"
          + String.join("\n", g.getValue()) + "\n  }\n}\n");
      root.append("    routes.put(\"").append(g.getKey()).append("\", ").append(name).append(".class);\n");
    }
    Files.writeString(dir.resolve("ARouter$$Root$$app.java"), root + "  }\n}\n");
    // The Providers class is written even when no provider was found, with an empty body.
    Files.writeString(dir.resolve("ARouter$$Providers$$app.java"), head + "public class ARouter$$Providers$$app implements IProviderGroup {\n  @Override\n  public void loadInto(Map<String, RouteMeta> providers) {\n"
        + String.join("\n", providers) + "\n  }\n}\n");
    log("ARouter: %d routes in %d groups, %d providers -> %s", groups.values().stream().mapToInt(List::size).sum(), groups.size(), providers.size(), out);
  }

  // ------------------------------------------------------------------ helpers
  static Path p(String key) { String v = a.get(key); if (v == null) throw new IllegalArgumentException("missing " + key + "="); return Paths.get(v); }

  /**
   * A missing list file gives an empty list. Entries are split on the platform path separator (':'
   * or ';'), and blank ones are skipped.
   */
  static List<Path> readList(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    if (Files.exists(f)) for (String s : Files.readString(f).trim().split(Pattern.quote(File.pathSeparator)))
      if (!s.isBlank()) out.add(Paths.get(s.trim()));
    return out;
  }

  /**
   * Drops the last four characters, the extension: foo-x.aar gives foo-x.
   */
  static String name(Path aar) { String n = aar.getFileName().toString(); return n.substring(0, n.length() - 4); }

  static String manifestPackage(Path manifest) throws IOException {
    // Takes the package= of the first <manifest> tag; throws when there is none.
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
    return m.group(1);
  }

  /**
   * Directory entries are skipped, because parents are created per file, and so are names
   * containing "..". When written is given, entries that would clash between jars in a class dir
   * are also skipped: manifests, module-info, multi-release versions and signature files. Every
   * extracted path is recorded so that it can be deleted later.
   */
  static void unzip(Path zip, Path dest, List<String> written) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.contains("..")) continue;
        if (written != null && (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))) continue;
        Path out = dest.resolve(n);
        Files.createDirectories(out.getParent());
        // A same-named entry from a later archive replaces the earlier file.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        if (written != null) written.add(out.toString());
      }
    }
  }

  static void run(List<String> cmd, Path record) throws Exception {
    Files.writeString(record, String.join(" ", cmd) + "\n");
    // stderr is merged into stdout and read fully before waitFor. It is printed only when the
    // command fails, and the process then exits with 1 without a stack trace.
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (pr.waitFor() != 0) {
      System.err.println(out);
      System.err.println("FAILED: " + String.join(" ", cmd));
      System.exit(1);
    }
  }

  static boolean nonEmptyDir(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (Stream<Path> s = Files.list(d)) { return s.findAny().isPresent(); }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order deletes children before their parent dirs, which Files.delete requires.
    try (Stream<Path> s = Files.walk(d)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }

  static String fingerprint(List<Path> files) throws IOException {
    StringBuilder sb = new StringBuilder();
    // One line per file: its path, its size and its mtime in milliseconds, or "-" when the file
    // does not exist, so any of these changing alters the result.
    for (Path f : files) sb.append(f).append('|').append(Files.exists(f) ? Files.size(f) + "|" + Files.getLastModifiedTime(f).toMillis() : "-").append('\n');
    return sb.toString();
  }

  static String hash(String s) throws Exception {
    // Returns 64 lowercase hex characters.
    byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    StringBuilder sb = new StringBuilder(); for (byte b : d) sb.append(String.format("%02x", b)); return sb.toString();
  }

  /**
   * A missing file gives "", which never equals a 64-character hash, so a missing stamp always
   * counts as changed.
   */
  static String read(Path f) throws IOException { return Files.exists(f) ? Files.readString(f) : ""; }

  static void log(String fmt, Object... args) { System.out.println("[android-prep] " + String.format(fmt, args)); }
}
