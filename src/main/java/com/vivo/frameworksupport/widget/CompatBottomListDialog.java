/*
 * Shows a bottom-anchored list dialog whose layout, view ids and item layout all come from the
 * theme helper, and lists the strings passed to the constructor. The constructor stores the items
 * and then builds the window. The nested adapter reads the items back through getItems each time
 * the list asks for them. Whether the theme layout could be set is kept in mGetResSucc, and every
 * public setter checks it, so on failure the dialog still opens but title, listener, adapter and
 * custom view calls do nothing. setCustomView swaps the list for a caller's view inside an
 * optional container.
 */
package com.vivo.frameworksupport.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.frameworksupport.common.DimensionUtil;
import com.vivo.frameworksupport.common.VersionUtil;
import com.vivo.frameworksupport.common.theme.VivoThemeUtil;
import com.vivo.frameworksupport.widget.component.BottomListMenuItemTextView;

import java.util.ArrayList;

public class CompatBottomListDialog extends Dialog {
    private Context mContext;
    private ListView mListView;
    private TextView mTitleView;
    private FrameLayout mTitleRoot;
    private ArrayList<String> mItems;
    private ViewGroup mListViewContainer;
    /**
     * True only once a content view from the theme layout was set. It gates every later view
     * lookup and setter, since the view fields stay null without it.
     */
    private boolean mGetResSucc = false;

    public CompatBottomListDialog(Context context, ArrayList<String> items) {
        super(context, VivoThemeUtil.getInstance(context).getContextListDialogStyle());
        // Items are stored before the window is built because setAdapter in init already asks the
        // adapter for its count, which reads them through getItems.
        mItems = items;
        mContext = context;
        initVivoContextListDialog(context);
    }

    private void initVivoContextListDialog(Context context) {
        Window window = getWindow();
        // The platform accepts requestFeature only before content is added, so this must come
        // before either setContentView call below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 获取布局id
        int layoutid = VivoThemeUtil.getInstance(context).getContextListDialogLayoutID();

        // On ROM 3 and later, or exactly 2.5.1, the layout is set by id, and a zero id leaves
        // mGetResSucc false. Other ROMs inflate the layout by hand and give it the full display
        // width in pixels with wrapped height.
        if (VersionUtil.isAboveOrEqualRom3() || VersionUtil.isEqualRom2_5_1()) {
            if (0 != layoutid) {
                setContentView(layoutid);
                mGetResSucc = true;
            }
        } else {
            int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A zero or unknown id makes inflate throw. The exception is swallowed and mGetResSucc
            // stays false, so the dialog opens without content.
            try {
                View view = inflater.inflate(layoutid, null);
                setContentView(view, new ViewGroup.LayoutParams(displayWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mGetResSucc = true;
            } catch (Exception e) {
            }
        }

        // Window sizing, bottom gravity, the hidden keyboard and outside-touch cancel apply even
        // when no layout was set.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Without a layout the title, list and container lookups would find nothing, so they are
        // skipped and those fields stay null.
        if (!mGetResSucc) {
            return;
        }

        mTitleView = (TextView) findViewById(VivoThemeUtil.getInstance(context)
                .getTitleIDInContextListDialogLayout());
        mTitleRoot = (FrameLayout) findViewById(VivoThemeUtil.getInstance(context)
                .getTitleRootIDInContextListDialogLayout());
        // The title row starts hidden and is shown only by setTitle.
        mTitleRoot.setVisibility(View.GONE);
        mListView = (ListView) findViewById(VivoThemeUtil.getInstance(context)
                .getListViewIDInContextListDialogLayout());
        // The default adapter reads items through this dialog, so it shows the list passed to the
        // constructor. setCustomListAdapter can replace it.
        ContextListAdapter adapter = new ContextListAdapter(context, this);
        mListView.setAdapter(adapter);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setVerticalFadingEdgeEnabled(false);

        // A zero id means the theme layout has no container, and setCustomView then does nothing.
        int id = VivoThemeUtil.getInstance(context).getListViewContainerIDInContextListDialogLayout();
        if (id != 0) {
            mListViewContainer = (ViewGroup) findViewById(id);
        }
    }

    /**
     * Shows the hidden title row and sets its text. The call is ignored when no layout was set.
     */
    public void setTitle(String title) {
        if (mGetResSucc) {
            mTitleRoot.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        if (mGetResSucc) {
            mTitleRoot.setVisibility(View.VISIBLE);
            mTitleView.setText(resId);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (mGetResSucc) {
            mListView.setOnItemClickListener(listener);
        }
    }

    /**
     * A null adapter is ignored and the current one is kept.
     */
    public void setCustomListAdapter(ContextListAdapter adapter){
        if (adapter != null && mGetResSucc) {
            mListView.setAdapter(adapter);
        }

    }

    /**
     * Hides the list and appends the view to the container. The container keeps its existing
     * children, so a second call adds a second view beside the first.
     */
    public void setCustomView(View view) {
        if ((null == mListViewContainer) || !mGetResSucc) {
            return;
        }

        mListView.setVisibility(View.GONE);
        mListViewContainer.addView(view);
    }

    /**
     * Returns the same list reference given to the constructor, which may be null; the adapter
     * reports a count of zero in that case.
     */
    public ArrayList<String> getItems() {
        return mItems;
    }

    /**
     * 列表Adapter类
     *
     */
    public static class ContextListAdapter extends BaseAdapter {
        protected Context mContext;
        protected CompatBottomListDialog mDialog;
        protected LayoutInflater mInflater;

        /**
         * Holds the dialog rather than the items, so each count and item lookup goes back through
         * getItems.
         */
        public ContextListAdapter(Context context, CompatBottomListDialog dialog) {
            mContext = context;
            mDialog = dialog;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            ArrayList<String> items = mDialog.getItems();
            return items != null ? items.size() : 0;
        }

        @Override
        public String getItem(int position) {
            // A position at or past the end yields null rather than throwing. For example, with 3
            // items, position 3 returns null.
            if (position >= mDialog.getItems().size()) {
                return null;
            }
            return mDialog.getItems().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position, so ids follow list order rather than item identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled view is reused as is. Otherwise a new row is built in code on ROM 2.5.1,
            // or inflated from the theme item layout elsewhere, with parent used only for layout
            // params.
            if (null == view) {
                if (VersionUtil.isEqualRom2_5_1()) {
                    view = new BottomListMenuItemTextView(mContext);
                }  else {
                    view = mInflater.inflate(VivoThemeUtil.getInstance(mContext)
                            .getContextListDialogListItemLayout(), parent, false);
                }
            }

            // The row is cast to TextView, so the theme item layout must have a TextView root.
            TextView textItem = (TextView) view;
            textItem.setText(getItem(position));
            // Below ROM 3, each row gets a minimum height of 46 dp converted to pixels by
            // DimensionUtil.
            if (!VersionUtil.isAboveOrEqualRom3()) {
                textItem.setMinHeight(DimensionUtil.dip2px(mContext, 46));
            }

            return view;
        }
    }
}
