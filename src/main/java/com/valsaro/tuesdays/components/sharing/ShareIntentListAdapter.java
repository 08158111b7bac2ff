package com.valsaro.tuesdays.components.sharing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.tuesdays.R;

/**
 * The share targets (ResolveInfo items) with their app icon and label.
 */
public class ShareIntentListAdapter extends ArrayAdapter<Object> {

    private final int layoutId;

    public ShareIntentListAdapter(Context context, int layoutId, Object[] items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        ResolveInfo info = (ResolveInfo) getItem(position);
        PackageManager packageManager = getContext().getPackageManager();
        ((ImageView) view.findViewById(R.id.share_item_icon)).setImageDrawable(info.loadIcon(packageManager));
        ((TextView) view.findViewById(R.id.share_item_label)).setText(info.loadLabel(packageManager));
        return view;
    }
}
