/*
 * On a tap anywhere on a quality row, passes the label at the holder's current adapter position to
 * the adapter's selection listener.
 */
package app.video.download;

import android.view.View;

public class ViewHolderClickListener implements View.OnClickListener {
    public final QualityListAdapter.QualityViewHolder holder;
    final QualityListAdapter adapter;

    public ViewHolderClickListener(QualityListAdapter.QualityViewHolder holder, QualityListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onQualitySelected(adapter.qualities.get(this.holder.getAdapterPosition()));
    }
}
