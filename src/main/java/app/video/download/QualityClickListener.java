/*
 * On a tap of a row's download icon, passes the quality label at the holder's current adapter
 * position to the adapter's selection listener.
 */
package app.video.download;

import android.view.View;

public class QualityClickListener implements View.OnClickListener {
    public final QualityListAdapter adapter;
    public final QualityListAdapter.QualityViewHolder holder;

    public QualityClickListener(QualityListAdapter adapter, QualityListAdapter.QualityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onQualitySelected(adapter.qualities.get(this.holder.getAdapterPosition()));
    }
}
