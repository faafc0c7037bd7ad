/*
 * Row holder for the folder list; it only carries the check mark, thumbnail and title views that
 * FolderHolder fills in.
 */
package app.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public TextView checkMark;
    public ImageView thumbnail;
    public TextView title;

    public FolderViewHolder(View view) {
        super(view);
    }
}
