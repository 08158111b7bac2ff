/*
 * Shows text in a popup centred above an anchor button, placed from the button's screen position
 * and the tooltip's measured size. The enabled flag gates each show; unless top is set, a delayed
 * HIDE message to dismissHandler closes the popup after the configured duration.
 */
package com.evdedex.infra.ui.view.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.ui.R;

public class TooltipWindow {
	// Shows a simple tooltip popup above an anchor button.
	
	private static final int HIDE = 100;

	public final PopupWindow popupWindow;
	public final View tooltipView;
	public final int displayDuration;
	public boolean enabled;

	public TooltipWindow(Context context) {
		popupWindow = new PopupWindow(context);
		LayoutInflater loInflaterService = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tooltipView = loInflaterService.inflate(R.layout.lpmessagingui_tooltip_layout, null);
		// Read as milliseconds, the delay before auto-dismissal.
		displayDuration = context.getResources().getInteger(R.integer.tooltip_display_duration);
		enabled = true;
	}
	
	/**
	 * Affects only later show calls; a tooltip already visible is not dismissed.
	 */
	public final void setEnabled(final boolean enable) {
        LPLog.b(TooltipWindow.class.getSimpleName(), "enable: " + enable);
        enabled = enable;
	}

	public final void show(final String tooltipText, final ImageButton imageButton, final boolean top) {
		if (!enabled) {
            LPLog.b(TooltipWindow.class.getSimpleName(), "showToolTip: tooltips disabled. Not showing.");
			return;
		}

		int[] location = new int[2];
		
		TextView tooltipTextView = (TextView)tooltipView.findViewById(R.id.tooltipText);
		if (tooltipTextView != null) {
			tooltipTextView.setText(tooltipText);
		}
		// -2 is WRAP_CONTENT, so the popup takes the tooltip view's size.
		popupWindow.setHeight(-2);
		popupWindow.setWidth(-2);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setContentView(tooltipView);
		
		imageButton.getLocationOnScreen(location);

		// Screen bounds of the anchor button
		Rect anchorRect =  new Rect(location[0], location[1], location[0] + imageButton.getWidth(), location[1] + imageButton.getHeight());

		// Only after actual measurement, can we ask the dimensions of the spot view and tooltip view
		tooltipView.measure(-2, -2);
		int toolTipViewHeight =  tooltipView.getMeasuredHeight();
		int toolTipViewWidth =  tooltipView.getMeasuredWidth();

		// Example: anchor left 100, width 40, top 500 and a tooltip 80 by 30 give x = 120 - 40 =
		// 80 and y = 500 - 45 = 455.
		popupWindow.showAtLocation(imageButton, 0, anchorRect.centerX() - (toolTipViewWidth / 2), anchorRect.top - (int)((toolTipViewHeight) * 1.5));
		
		// With top set no HIDE is queued, so the tooltip stays until otherwise dismissed.
		if (!top) {
			dismissHandler.sendEmptyMessageDelayed(HIDE, displayDuration);
		}
	}

	/**
	 * Handler(Callback) binds to the constructing thread's Looper, so TooltipWindow must be
	 * created on a looper thread.
	 */
	public final Handler dismissHandler = new Handler(
			new Handler.Callback() {
				
				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == HIDE) {
						if (popupWindow != null) {
							if (popupWindow.isShowing()) {
								popupWindow.dismiss();
							}
						}
					}

					return true;
				}
			});
}
