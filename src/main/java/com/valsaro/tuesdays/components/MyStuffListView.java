package com.valsaro.tuesdays.components;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.drawer.DrawerHeaderEnum;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.net.models.WalletSourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The drawer's MY STUFF list: one expandable group per DrawerHeaderEnum that has items, each item
 * a card. A long press on an item asks to delete it; the item stays greyed until the deletion
 * is confirmed (startTimer) or refused (backViewDeletingItem).
 */
public class MyStuffListView extends LinearLayout {

    private static final long DELETE_DELAY_MILLIS = 300;

    public interface OnLayoutSizeChangeListener {
        void onLayoutSizeChange(int deltaWidth, int deltaHeight);
    }

    public interface OnListInteractionListener {
        void onGroupClicked(DrawerHeaderEnum header);

        void onChildClicked(MyStuffItem item);

        void onChildDeleted(ViewGroup view, MyStuffItem item);

        void onLoginClicked();

        void onFaqClicked();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int groupLayout;
    private int childLayout;
    private HashMap<DrawerHeaderEnum, ArrayList<MyStuffItem>> childList = new HashMap<>();
    private final List<LinearLayout> groupChildren = new ArrayList<>();
    private OnLayoutSizeChangeListener onLayoutSizeChangeListener;
    private OnListInteractionListener onListInteractionListener;
    private boolean isInAnimation;
    private boolean isRemoving;

    public MyStuffListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void configure(int groupLayout, int childLayout, HashMap<DrawerHeaderEnum, ArrayList<MyStuffItem>> childList,
                          WalletSourceType bindType, Activity activity) {
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
        update(childList);
    }

    /**
     * Rebuilds the groups from childList, keeping which groups were open.
     */
    public void update(HashMap<DrawerHeaderEnum, ArrayList<MyStuffItem>> childList) {
        List<Boolean> expanded = new ArrayList<>();
        for (LinearLayout children : groupChildren) {
            expanded.add(children.getVisibility() == VISIBLE);
        }
        forceRemoveGroupViews();
        this.childList = childList;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DrawerHeaderEnum header : DrawerHeaderEnum.values()) {
            ArrayList<MyStuffItem> items = childList.get(header);
            if (items == null || (items.isEmpty() && header != DrawerHeaderEnum.MY_STUFF)) {
                continue;
            }
            View group = inflater.inflate(groupLayout, this, false);
            ((TextView) group.findViewById(R.id.drawer_item_title)).setText(header.getName() + "(" + items.size() + ")");
            LinearLayout children = new LinearLayout(getContext());
            children.setOrientation(VERTICAL);
            int index = groupChildren.size();
            children.setVisibility(index < expanded.size() && expanded.get(index) ? VISIBLE : GONE);
            for (MyStuffItem item : items) {
                children.addView(createChild(inflater, item));
            }
            group.setOnClickListener(v -> {
                children.setVisibility(children.getVisibility() == VISIBLE ? GONE : VISIBLE);
                if (onListInteractionListener != null) {
                    onListInteractionListener.onGroupClicked(header);
                }
            });
            addView(group);
            addView(children);
            groupChildren.add(children);
        }
    }

    private View createChild(LayoutInflater inflater, MyStuffItem item) {
        ViewGroup child = (ViewGroup) inflater.inflate(childLayout, this, false);
        CardView cardView = new CardView(getContext());
        cardView.setCardContent(item, item.getDate(), arg -> { }, reason -> { });
        child.addView(cardView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        child.setOnClickListener(v -> {
            if (!isRemoving && onListInteractionListener != null) {
                onListInteractionListener.onChildClicked(item);
            }
        });
        child.setOnLongClickListener(v -> {
            if (isRemoving || onListInteractionListener == null) {
                return false;
            }
            isRemoving = true;
            isInAnimation = true;
            child.setAlpha(0.5f);
            onListInteractionListener.onChildDeleted(child, item);
            return true;
        });
        return child;
    }

    /**
     * Opens (or closes) the first group.
     */
    public void expandFirstView(boolean expand, boolean animate) {
        if (groupChildren.isEmpty()) {
            return;
        }
        View children = groupChildren.get(0);
        children.setVisibility(expand ? VISIBLE : GONE);
        if (animate && expand) {
            children.setAlpha(0f);
            children.animate().alpha(1f);
        }
    }

    public void forceRemoveGroupViews() {
        removeAllViews();
        groupChildren.clear();
    }

    public int getAvailableChildListSize() {
        ArrayList<MyStuffItem> items = childList.get(DrawerHeaderEnum.MY_STUFF);
        return items == null ? 0 : items.size();
    }

    public boolean isInAnimation() {
        return isInAnimation;
    }

    public void setIsInAnimation(boolean isInAnimation) {
        this.isInAnimation = isInAnimation;
    }

    public boolean isRemoving() {
        return isRemoving;
    }

    /**
     * Touches while an item is being deleted are taken by the list and do nothing.
     */
    public void touchedScreen(View view, MotionEvent event) {
    }

    /**
     * The deletion of the item shown by parent was confirmed: it slides out and leaves the list.
     */
    public void startTimer(ViewGroup parent, MyStuffItem item) {
        parent.animate().translationX(getWidth()).setDuration(DELETE_DELAY_MILLIS);
        handler.postDelayed(() -> {
            for (ArrayList<MyStuffItem> items : childList.values()) {
                items.remove(item);
            }
            if (parent.getParent() instanceof ViewGroup) {
                ((ViewGroup) parent.getParent()).removeView(parent);
            }
            isRemoving = false;
        }, DELETE_DELAY_MILLIS);
    }

    /**
     * The deletion of the item shown by parent failed: it is shown as before.
     */
    public void backViewDeletingItem(ViewGroup parent) {
        parent.setAlpha(1f);
        parent.setTranslationX(0);
        isRemoving = false;
    }

    public void resetTranslations() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(0);
        }
    }

    public void slideInAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(getWidth());
            child.animate().translationX(0).setStartDelay(i * 50L);
        }
    }

    public void setOnLayoutSizeChangeListener(OnLayoutSizeChangeListener listener) {
        onLayoutSizeChangeListener = listener;
    }

    public void setOnListInteractionListener(OnListInteractionListener listener) {
        onListInteractionListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onLayoutSizeChangeListener != null && (oldw != 0 || oldh != 0)) {
            onLayoutSizeChangeListener.onLayoutSizeChange(w - oldw, h - oldh);
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        onLayoutSizeChangeListener = null;
        onListInteractionListener = null;
        forceRemoveGroupViews();
    }
}
