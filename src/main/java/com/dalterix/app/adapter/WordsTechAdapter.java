/*
 * Feeds a RecyclerView with one header row followed by either the loaded article rows or a single
 * retry row. Row 0 always maps to the header. The isLoadSuccess flag decides whether the later
 * rows index into mBottomData, shifted by one, or show the error row. Every user action, from any
 * row type, is forwarded to one registered listener. Search text is kept in a field so that a
 * rebuilt header can restore it.
 */
package com.dalterix.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.bean.ArticleList;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordsTechAdapter extends RecyclerView.Adapter<WordsTechAdapter.InnerHolder> {

    private EditText mSearchInput;
    /**
     * Last text pushed in from outside. It is replayed into each newly created header so the query
     * survives the header being rebuilt.
     */
    private String mSearchInputText = "";
    private static final int VIEW_BOTTOM = 2;
    private static final int VIEW_TOP = 1;
    private static final int VIEW_ERROR = -1;
    /**
     * Starts true, so an adapter with no data shows only the header (0 + 1 rows).
     */
    private boolean isLoadSuccess = true;

    private OnAdapterEventListener mListener = null;
    private List<ArticleList.DataBean.ListBean> mBottomData = new ArrayList<>();

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_BOTTOM:
                return new BottomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_bottom, parent, false));

            case VIEW_TOP:
                return new TopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_top, parent, false));

            default:
                return new ErrorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loaded_error, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, final int position) {
        if (holder instanceof BottomHolder) {
            // Subtract one for the header: adapter position 3 reads mBottomData index 2.
            final ArticleList.DataBean.ListBean listBean = mBottomData.get(position - 1);
            ((BottomHolder) holder).setData(listBean);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onTechBottomItemClick(listBean.getTitle(),listBean.getContent());
                }
            });
        }else if (holder instanceof ErrorHolder){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onLoadingErrorRetryClick();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return VIEW_TOP;
        else if (isLoadSuccess)
            return VIEW_BOTTOM;
        else
            return VIEW_ERROR;
    }

    @Override
    public int getItemCount() {
        // Loaded: header plus one row per item, so 5 items give 6 rows. On error: header plus the
        // retry row, whatever mBottomData holds.
        return isLoadSuccess ?  mBottomData.size() + 1 : 2;
    }


    /**
     * Stores the text for headers created later. If a header exists, the text is also written into
     * its live input, which runs that input's text watcher: it updates the clear button and
     * notifies the listener if one is set.
     */
    public void setSearchInputText(CharSequence charSequence) {
        mSearchInputText = charSequence.toString();
        if (mSearchInput != null) {
            mSearchInput.setText(charSequence);
        }
    }

    /**
     * Replaces the whole list and leaves the error state. A full refresh is needed because both
     * the row count and the row types may change, for example from 2 rows on error to 6 rows for 5
     * items.
     */
    public void setBottomData(List<ArticleList.DataBean.ListBean> data) {
        isLoadSuccess = true;
        mBottomData.clear();
        mBottomData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps mBottomData but hides it: the list collapses to the header and one retry row until
     * setBottomData runs.
     */
    public void setLoadError(){
        isLoadSuccess = false;
        notifyDataSetChanged();
    }

    /**
     * Appends without a full refresh. Example: with 3 items already present, adding 2 notifies an
     * insertion of 2 rows at adapter position 4.
     */
    public void addData(List<ArticleList.DataBean.ListBean> data) {
        int lastPosition = mBottomData.size();
        mBottomData.addAll(data);
        // adapter position 0 is the top header, so list items are shifted by one
        notifyItemRangeInserted(lastPosition + 1, data.size());
    }

    /**
     * Header click handlers are attached only if a listener is already set when the header is
     * built. Set the listener before the adapter first lays out its rows.
     */
    public void setOnAdapterEventListener(OnAdapterEventListener listener) {
        this.mListener = listener;
    }

    public interface OnAdapterEventListener {
        /**
         * search box scrolling linkage event
         */
        void onSearchBoxScroll(View view);

        /**
         * quick filter search condition.
         */
        void onSearchIconClick(String keywords);

        /**
         * when search box text changes.
         */
        void onSearchInputChange(String keywords);

        /**
         * recommendation classification information.block quick one
         */
        void onRecommendFirstClick();

        /**
         * recommendation classification information.block quick two
         */
        void onRecommendSecondClick();

        /**
         * recommendation classification information.block quick three
         */
        void onRecommendThirdClick();

        /**
         * tech list clicked item event.
         */
        void onTechBottomItemClick(String title, String content);

        /**
         * click on loading error to reload
         */
        void onLoadingErrorRetryClick();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        public InnerHolder(View itemView) {
            super(itemView);
        }
    }

    public class TopHolder extends InnerHolder implements View.OnClickListener {

        @BindView(R.id.search_container)
        FrameLayout searchContainer;
        @BindView(R.id.words_tech_top_image)
        ImageView topImage;
        @BindView(R.id.tech_top_recommend_first)
        ImageView recommendFirst;
        @BindView(R.id.tech_top_recommend_second)
        ImageView recommendSecond;
        @BindView(R.id.tech_top_recommend_third)
        ImageView recommendThird;
        @BindView(R.id.search_icon)
        ImageView searchIcon;
        @BindView(R.id.search_input)
        EditText searchInput;
        @BindView(R.id.search_del)
        ImageView searchDel;

        /**
         * Binding must come first because the lines after it read the bound views. The restored
         * text is set before initEvent adds the text watcher, so restoring it does not fire
         * onSearchInputChange.
         */
        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mSearchInput = searchInput;
            if (!TextUtils.isEmpty(mSearchInputText))
                mSearchInput.setText(mSearchInputText);
            initView();
            initEvent();
        }

        private void initView() {
            ConfigManager.getInstance().getConfigData().getTechConfig();
            ImageLoadUtil.load(R.mipmap.words_tech_top_image, topImage);
        }

        /**
         * The clear button works without a listener. The search icon and the three tiles get click
         * handling only if a listener exists at this moment; that listener is then handed the
         * search container once through onSearchBoxScroll.
         */
        public void initEvent() {
            searchDel.setOnClickListener(this);
            if (mListener != null) {
                searchIcon.setOnClickListener(this);
                mListener.onSearchBoxScroll(searchContainer);

                recommendFirst.setOnClickListener(this);
                recommendSecond.setOnClickListener(this);
                recommendThird.setOnClickListener(this);
            }

            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear button is visible only while text is present. This tracks every
                    // edit, including the clear button's own reset to empty.
                    searchDel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                    if (mListener != null) {
                        mListener.onSearchInputChange(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action submits, using the same blank check as the
                    // search icon. Whitespace-only input counts as blank, but non-blank input is
                    // sent untrimmed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH){
                        if (mListener != null) {
                            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                                ToastUtils.showShort("搜索条件不能为空");
                            } else {
                                mListener.onSearchIconClick(searchInput.getText().toString());
                            }
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            // One handler serves all five clickable header views, so it dispatches by view id.
            switch (v.getId()) {
                case R.id.search_del:
                    // Emptying the input goes through the text watcher, which hides this button
                    // and reports an empty query.
                    searchInput.setText("");
                    break;

                case R.id.search_icon:
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        ToastUtils.showShort("搜索条件不能为空");
                    } else {
                        mListener.onSearchIconClick(searchInput.getText().toString());
                    }
                    break;

                case R.id.tech_top_recommend_first:
                    mListener.onRecommendFirstClick();
                    break;

                case R.id.tech_top_recommend_second:
                    mListener.onRecommendSecondClick();
                    break;

                case R.id.tech_top_recommend_third:
                    mListener.onRecommendThirdClick();
                    break;
            }
        }
    }

    public class BottomHolder extends InnerHolder {

        @BindView(R.id.tech_item_image)
        ImageView techItemImage;
        @BindView(R.id.tech_bottom_item_title)
        TextView techItemTitle;
        @BindView(R.id.tech_item_amount)
        TextView techItemAmount;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills one list row. The read count gets a fixed suffix, and the item's summary field is
         * passed to the image loader as the cover source.
         */
        public void setData(ArticleList.DataBean.ListBean data) {
            //题目
            techItemTitle.setText(data.getTitle());

            //阅读数量
            techItemAmount.setText(data.getViews() + "人觉得有用");

            //封面图片
            ImageLoadUtil.load(data.getSummary(), techItemImage);
        }

    }

    public class ErrorHolder extends InnerHolder {
        @BindView(R.id.loading_error_text)
        TextView tvError;

        /**
         * The rounded background is applied once at creation; the row's retry click is attached in
         * onBindViewHolder.
         */
        public ErrorHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            tvError.setBackground(DrawableUtil.getCornerDrawable());
        }

    }

    /**
     * Collects the src of every img tag in the HTML, ignoring case. The src may be single-quoted,
     * double-quoted or bare, and it must end in a listed extension or at a word boundary. Returns
     * null, not an empty array, when nothing matches.
     */
    private String[] returnImageUrlsFromHtml(String html) {
        List<String> imgUrls = new ArrayList<>();
        Pattern pattern = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            String quote = matcher.group(1);
            // A bare src has no closing quote to stop at, so group 2 can run on into later
            // attributes. Example: <img src=a.png alt=x> gives group 2 "a.png alt=x", and the
            // whitespace split keeps "a.png".
            String src = (quote != null && !quote.trim().equals("")) ? matcher.group(2) : matcher.group(2).split("\\s+")[0];
            imgUrls.add(src);
        }
        if (imgUrls.size() == 0) {
            return null;
        } else {
            return imgUrls.toArray(new String[imgUrls.size()]);
        }

    }
}
