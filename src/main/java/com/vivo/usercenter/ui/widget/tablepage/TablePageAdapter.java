/*
 * Drives a tabbed page widget: a row of text tabs above a ViewPager2 whose pages are inflated
 * either through data binding or plainly. The outer adapter holds two parallel lists, tab titles
 * and page wrappers, set together by setTasks. It hands those lists to a fresh TaskContentAdapter
 * for the pager and to TableAdapter for the tabs. A shared TablePageViewModel receives the page
 * sources and titles and is bound into each page layout. Tab clicks go to registered
 * TablePage.Callback listeners, a role the view model implements. When the view model's position
 * LiveData changes, the pager is resized to the measured height of that page.
 */
package com.vivo.usercenter.ui.widget.tablepage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.ViewPager2.PageTransformer;

import com.vivo.ic.VLog;
import com.vivo.usercenter.ui.widget.tablepage.TablePage.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * T is the page source type, K the page view holder built by the callback, and R the tab data
 * type.
 */
public class TablePageAdapter<T, K extends TablePageAdapter.PageContentViewHolder, R extends TableData> {

    private static final String TAG = "TablePageAdapter";

    /**
     * Titles and page wrappers are parallel lists: index i of each describes the same tab, so
     * removeTable removes the same index from both.
     */
    private List<TableDataWrapper<R>> mTitleList;
    private List<PageWrapper<T>> mTasksList;
    private ViewPager2.PageTransformer mPageTransformer;
    private TablePageViewModel<T, R> mTablePageViewModel;

    /**
     * Set once at construction and passed to every TaskContentAdapter built here.
     */
    private final AdapterCallback<K> mCallback;
    private MutableLiveData<Integer> mPageDataSetChanged;
    /**
     * Copied into each new TaskContentAdapter; when true, pages are inflated through
     * DataBindingUtil and get the view model bound.
     */
    private boolean mIsDataBinding = false;

    /**
     * Starts as null and is posted true after a successful removeTable, so observers can refresh
     * the widget.
     */
    protected MutableLiveData<Boolean> mDataSetChanged = new MutableLiveData<>(null);

    public TablePageAdapter(AdapterCallback<K> callback) {
        mCallback = callback;
    }

    public MutableLiveData<Integer> getPageDataSetChanged() {
        return mPageDataSetChanged;
    }

    public void setPageDataSetChanged(MutableLiveData<Integer> pageDataSetChanged) {
        mPageDataSetChanged = pageDataSetChanged;
    }

    protected TablePageViewModel<T, R> getTablePageViewModel() {
        return mTablePageViewModel;
    }

    /**
     * The view model gets only a weak back-reference, so it does not keep this adapter alive.
     */
    public void setTablePageViewModel(TablePageViewModel<T, R> tablePageViewModel) {
        mTablePageViewModel = tablePageViewModel;
        tablePageViewModel.setTablePageAdapterWeakReference(new WeakReference<>(this));
    }

    public PageTransformer getPageTransformer() {
        return mPageTransformer;
    }

    public void setPageTransformer(PageTransformer pageTransformer) {
        this.mPageTransformer = pageTransformer;
    }

    public void setDataBinding(boolean dataBinding) {
        mIsDataBinding = dataBinding;
    }

    /**
     * Both lists are kept by reference, so removeTable and the page adapters act on the caller's
     * own lists.
     */
    public void setTasks(List<TableDataWrapper<R>> titleList, List<PageWrapper<T>> taskList) {
        mTitleList = titleList;
        mTasksList = taskList;
    }

    protected List<TableDataWrapper<R>> getTitleList() {
        return mTitleList;
    }

    protected List<PageWrapper<T>> getTasksList() {
        return mTasksList;
    }

    /**
     * Builds a new page adapter on every call, sharing the current lists by reference. Attaching
     * the view model makes it copy the sources and titles and run update(); the caller still has
     * to set the pager reference before the first bind.
     */
    protected TaskContentAdapter<T, K, R> getTaskContentAdapter() {
        TaskContentAdapter<T, K, R> adapter = new TaskContentAdapter<>(mTasksList, mCallback, mTitleList);
        if (mTablePageViewModel != null) {
            adapter.setTablePageViewModel(mTablePageViewModel);
        }
        adapter.setDataBinding(mIsDataBinding);
        return adapter;
    }

    /**
     * An out-of-range position throws from the first remove and is caught, so nothing is removed
     * and no change is posted. postValue allows this to run off the main thread.
     */
    public void removeTable(int position) {
        VLog.d(TAG, "remove table " + position);
        try {
            mTitleList.remove(position);
            mTasksList.remove(position);
            mDataSetChanged.postValue(true);
        } catch (Exception e) {
            VLog.d(TAG, "remove table error : " + e.getMessage());
        }
    }

    /**
     * Lets the host build its own view holder subclass and hook the end of creation and binding;
     * both hooks do nothing by default.
     */
    public abstract static class AdapterCallback<K> {

        public abstract K createViewHolder(@NonNull View view);

        public void onCreateViewHolderEnd(@NonNull ViewGroup parent, @LayoutRes int viewType, K holder) {
        }

        public void onBindViewHolderEnd(K holder, int position) {
        }

        /**
         * Id of the binding variable that receives the shared view model in every page layout.
         */
        public abstract int getViewModelVariableId();
    }

    /**
     * Pager adapter: each item is one page, and the page's layout id serves as its view type.
     */
    protected static class TaskContentAdapter<T, K extends PageContentViewHolder, R extends TableData> extends
        Adapter<K> {

        private List<PageWrapper<T>> mDataList;
        private TablePageViewModel<T, R> mTablePageViewModel;
        private AdapterCallback<K> mCallback;
        private WeakReference<ViewPager2> mPager2WeakReference;
        private boolean mIsDataBinding = false;
        /**
         * Maps bound positions to page root views so the position observer can find the page to
         * measure; filled only for data-bound holders.
         */
        private final WeakHashMap<Integer, View> mViews = new WeakHashMap<>();
        /**
         * Ensures the position observer is registered once per adapter rather than on every bind.
         */
        private boolean mPositionObserverAdded = false;
        private final List<TableDataWrapper<R>> mTitleList;

        private TaskContentAdapter(List<PageWrapper<T>> dataList, AdapterCallback<K> callback,
                List<TableDataWrapper<R>> titleList) {
            mDataList = dataList;
            mCallback = callback;
            mTitleList = titleList;
        }

        public void setPager2WeakReference(ViewPager2 pager2) {
            mPager2WeakReference = new WeakReference<>(pager2);
        }

        /**
         * Pushes the page sources and titles into the view model and then calls update(), so the
         * view model sees the lists given to the constructor.
         */
        public void setTablePageViewModel(TablePageViewModel<T, R> tablePageViewModel) {
            mTablePageViewModel = tablePageViewModel;
            mTablePageViewModel.setTasksList(mDataList);
            mTablePageViewModel.setTitleList(mTitleList);
            mTablePageViewModel.update();
        }

        public void setDataBinding(boolean dataBinding) {
            mIsDataBinding = dataBinding;
        }

        public void setDataList(List<PageWrapper<T>> dataList) {
            mDataList = dataList;
        }

        public void setCallback(AdapterCallback<K> callback) {
            mCallback = callback;
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public K onCreateViewHolder(@NonNull ViewGroup parent, @LayoutRes int viewType) {
            AdapterCallback<K> callback = mCallback;
            K taskContentViewHolder;
            Context context = parent.getContext();
            View root = null;
            ViewDataBinding binding = null;
            if (mIsDataBinding) {
                LayoutInflater inflater = LayoutInflater.from(context);
                binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
                root = binding.getRoot();
                binding.setVariable(callback.getViewModelVariableId(), mTablePageViewModel);
                if (context instanceof LifecycleOwner) {
                    binding.setLifecycleOwner((LifecycleOwner) context);
                }
            }
            taskContentViewHolder = callback.createViewHolder(
                    root != null ? root : LayoutInflater.from(context).inflate(viewType, parent, false));
            callback.onCreateViewHolderEnd(parent, viewType, taskContentViewHolder);
            // Set after the creation hook, so onCreateViewHolderEnd sees the holder before its
            // binding is attached.
            taskContentViewHolder.setBinding(binding);

            return taskContentViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull K holder, int position) {
            ViewDataBinding binding = holder.getBinding();
            if (binding != null) {
                // Recorded on each bind; a recycled holder rebound at a new position adds an entry
                // under that position.
                mViews.put(position, binding.getRoot());
            }
            PageWrapper<T> pageWrapper = mDataList.get(position);
            SparseArray<Object> bindingParams = pageWrapper.getBindingParams();
            if (mIsDataBinding && binding != null) {
                // A position variable id of zero means the page layout takes no position variable.
                int variableId = pageWrapper.getPositionVariableId();
                if (variableId != 0) {
                    binding.setVariable(variableId, position);
                }
                if (bindingParams != null && bindingParams.size() > 0) {
                    // Each key of bindingParams is a binding variable id, and its value is what
                    // gets set on that variable.
                    for (int i = 0; i < bindingParams.size(); i++) {
                        binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
                    }
                }
            }
            ViewPager2 viewPager2 = mPager2WeakReference.get();
            // Runs once, on the first bind after a view model is attached; the pager reference
            // must be set, and the pager's context must be a LifecycleOwner or the cast throws.
            if (mTablePageViewModel != null && !mPositionObserverAdded) {
                mPositionObserverAdded = true;
            mTablePageViewModel.mPositionChangedLiveData.observe((LifecycleOwner) viewPager2.getContext(),
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        View view = mViews.get(integer);

                        if (view != null) {
                            // Resize the pager to the measured height of the selected page
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted so it runs after the page has a width. The width is
                                    // fixed at the page's current width and the height is
                                    // unconstrained, so the measured height is the content's
                                    // natural height; for example, a 1080 px wide page whose
                                    // content needs 640 px makes the pager 640 px tall.
                                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                                            View.MeasureSpec.EXACTLY);
                                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED);
                                    view.measure(widthMeasureSpec, heightMeasureSpec);
                                    ViewGroup.LayoutParams pagerParams = viewPager2.getLayoutParams();
                                    pagerParams.height = view.getMeasuredHeight();
                                    viewPager2.requestLayout();
                                }
                            });
                        }
                    }
                });
            }
            // Applies the bound values now rather than on the next frame, so the end-of-bind hook
            // and any measurement see them.
            if (binding != null) {
                binding.executePendingBindings();
            }

            mCallback.onBindViewHolderEnd(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // Pages that share a layout id share a view type, so their holders can be recycled for
            // one another.
            return mDataList.get(position).getLayoutId();
        }
    }

    /**
     * Tab strip adapter: each title becomes a TextView styled from the fields below, with all
     * sizes in pixels.
     */
    protected static class TableAdapter<R extends TableData> extends Adapter<TableViewHolder> {

        private List<TableDataWrapper<R>> mTitleList;
        private List<Callback> mCallbacks = new ArrayList<>();

        /* table 样式设置 */
        private int mFirstTableMarginStart;
        private ColorStateList mTextColor;
        private int mTextSize;
        private int mMarginStart;
        private int mMarginTop;
        private int mMarginEnd;
        private int mMarginBottom;
        private int mPaddingVertical;
        private int mPaddingHorizontal;
        /**
         * Drawable resource id that is resolved for every new tab, so it has to be set before any
         * tab view is created.
         */
        private int mBackground;

        public void setFirstTableMarginStart(int firstTableMarginStart) {
            mFirstTableMarginStart = firstTableMarginStart;
        }

        public void setTextColor(ColorStateList textColor) {
            mTextColor = textColor;
        }

        public void setMargin(int s, int t, int e, int b) {
            mMarginStart = s;
            mMarginTop = t;
            mMarginEnd = e;
            mMarginBottom = b;
        }

        public void setPaddingVertical(int paddingVertical) {
            mPaddingVertical = paddingVertical;
        }

        public void setPaddingHorizontal(int paddingHorizontal) {
            mPaddingHorizontal = paddingHorizontal;
        }

        public void setBackground(int background) {
            mBackground = background;
        }

        public void registerCallback(Callback callback) {
            mCallbacks.add(callback);
        }

        public void unregisterCallback(Callback callback) {
            mCallbacks.remove(callback);
        }

        public void setTextSize(int textSize) {
            mTextSize = textSize;
        }

        /**
         * Marks the first title as selected, so the list must not be empty; the flag is set on the
         * caller's own objects.
         */
        public void setTitleList(List<TableDataWrapper<R>> titleList) {
            titleList.get(0).setSelected(true);
            mTitleList = titleList;
        }

        @NonNull
        @Override
        public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            if (mTextColor != null) {
                textView.setTextColor(mTextColor);
            }
            textView.setBackground(parent.getContext().getResources().getDrawable(mBackground));

            // The size is applied as raw pixels, not as scaled units.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            textView.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
            return new TableViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull TableViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;

            ConstraintLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(mMarginStart, mMarginTop, mMarginEnd, mMarginBottom);
            // Only the first tab uses mFirstTableMarginStart in place of mMarginStart; with a
            // start margin of 16 and a first-tab margin of 24, tab 0 is indented 24 px and the
            // others 16 px.
            if (position == 0) {
                layoutParams.setMargins(mFirstTableMarginStart, mMarginTop, mMarginEnd, mMarginBottom);
            }
            textView.setLayoutParams(layoutParams);

            textView.setText(mTitleList.get(position).getTitle());
            // The selected state comes from the title data, so a selector color can mark the
            // active tab.
            textView.setSelected(mTitleList.get(position).isSelected());

            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every registered callback receives the position captured at bind time; a
                    // registered view model forwards it to onTableItemClick.
                    for (Callback callback : mCallbacks) {
                        callback.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTitleList.size();
        }
    }

    private static class TableViewHolder extends ViewHolder {

        private int mPosition;

        public void setPosition(int position) {
            mPosition = position;
        }

        private void updateState(boolean isSelected) {
            itemView.setSelected(isSelected);
        }

        public TableViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Base page holder; its binding stays null when pages are inflated without data binding.
     */
    public static class PageContentViewHolder extends ViewHolder {

        private ViewDataBinding mBinding;

        protected ViewDataBinding getBinding() {
            return mBinding;
        }

        protected void setBinding(ViewDataBinding binding) {
            mBinding = binding;
        }

        public PageContentViewHolder(@NonNull View itemView) {
            this(itemView, null);
        }

        private PageContentViewHolder(@NonNull View itemView, ViewDataBinding binding) {
            super(itemView);
            mBinding = binding;

        }
    }

    public interface NotifyChanged {
        void notifyItemDataChanged(int position);
    }
}
