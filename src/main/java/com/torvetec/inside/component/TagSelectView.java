/*
 * Builds a filter panel of twelve tag groups, each a MultiCheckView2 filled from a fixed list of
 * value/label pairs whose first entry, 全部, has the empty value. Each group gets a max select count
 * of 1. Pressing submit copies each group's getSelectIds into the public if* strings, records the
 * groups and then calls the listener. isChanged compares a comma-joined snapshot of those strings
 * with the one it last stored, so callers can tell whether a submit altered the filter. clearAll
 * resets the strings, the snapshot and the groups together, while the clear button resets only the
 * groups.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.utils.flowlayout.FlowBean;

import java.util.ArrayList;
import java.util.List;

public class TagSelectView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private MultiCheckView2 collectFlowLayout;// 收藏
    private MultiCheckView2 keyFlowLayout;// 钥匙
    private MultiCheckView2 picFlowLayout;// 图片
    private MultiCheckView2 videoFlowLayout;// 视频
    private MultiCheckView2 focusFlowLayout;// 聚焦
    private MultiCheckView2 parkFlowLayout;// 车位
    private MultiCheckView2 vrFlowLayout;// VR
    private MultiCheckView2 d3FlowLayout;// 3D
    private MultiCheckView2 publishFlowLayout;// 是否发布淘屋
    private MultiCheckView2 changePriceFlowLayout;// 调价
    private MultiCheckView2 exclusiveFlowLayout;// 独家
    private MultiCheckView2 grabFlowLayout;// 维护

    /**
     * Last snapshot stored by isChanged; clearAll empties it so that it can never equal a real
     * snapshot, which always holds twelve commas.
     */
    private String memSelects = "";
    /**
     * Selections as of the last submit or clearAll, public so the code reacting to onSubmit can
     * read them; the empty string means no filter here, the same value each 全部 entry carries.
     */
    public String ifCollect = "";
    public String ifKey = "";
    public String ifPic = "";
    public String ifVideo = "";
    public String ifFocus = "";
    public String ifPark = "";
    public String ifVr = "";
    public String ifD3 = "";
    public String ifPublish = "";
    public String ifChangePrice = "";
    public String ifExclusive = "";
    public String ifGrab = "";

    private OnTagSelectListener onTagSelectListener;

    public TagSelectView(Context context) {
        super(context);
        initView(context);
    }

    public TagSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TagSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TagSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Passing this as root attaches the inflated children to this layout, so the findViewById
        // calls below search them; every id looked up must exist in view_choice_tag, since each
        // init method calls into its group without a null check.
        LayoutInflater.from(mContext).inflate(R.layout.view_choice_tag, this);

        collectFlowLayout = findViewById(R.id.collectFlowLayout);
        keyFlowLayout = findViewById(R.id.keyFlowLayout);
        picFlowLayout = findViewById(R.id.picFlowLayout);
        videoFlowLayout = findViewById(R.id.videoFlowLayout);
        focusFlowLayout = findViewById(R.id.focusFlowLayout);
        parkFlowLayout = findViewById(R.id.parkFlowLayout);
        vrFlowLayout = findViewById(R.id.vrFlowLayout);
        d3FlowLayout = findViewById(R.id.d3FlowLayout);
        publishFlowLayout = findViewById(R.id.publishFlowLayout);
        changePriceFlowLayout = findViewById(R.id.changePriceFlowLayout);
        exclusiveFlowLayout = findViewById(R.id.exclusiveFlowLayout);
        grabFlowLayout = findViewById(R.id.grabFlowLayout);

        // Both buttons share onClick, which tells them apart by view id.
        findViewById(R.id.btnClear).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);

        // Must run after the lookups above, because every init method writes into a group found
        // there.
        initData();
    }

    private void initData() {
        // 收藏
        initCollect();
        initKey();
        initPic();
        initVideo();
        initFocus();
        initPark();
        initVr();
        initD3();
        initPublsh();
        initChangePrice();
        initExclusive();
        initGrab();
        // Primes memSelects with the all-empty snapshot of twelve commas, so the first later
        // isChanged returns false unless a submit picked something; the result is ignored here.
        isChanged();
    }

    private void initCollect() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        // The first argument is the value and the second the shown label; only the non-empty
        // values act as filters.
        list.add(new FlowBean("5", "收藏"));
        //noinspection unchecked
        collectFlowLayout.setData(list);
        collectFlowLayout.setMaxSelectCount(1);
    }

    private void initKey() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        list.add(new FlowBean("1", "内部钥匙"));
        list.add(new FlowBean("2", "外存钥匙"));
        list.add(new FlowBean("0", " 无 "));
        //noinspection unchecked
        keyFlowLayout.setData(list);
        keyFlowLayout.setMaxSelectCount(1);
    }

    // 图片
    private void initPic() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        list.add(new FlowBean("1", "有图片"));
        list.add(new FlowBean("0", "无图片"));
        //noinspection unchecked
        picFlowLayout.setData(list);
        picFlowLayout.setMaxSelectCount(1);
    }

    // 视频
    private void initVideo() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        list.add(new FlowBean("1", "有视频"));
        list.add(new FlowBean("0", "无视频"));
        //noinspection unchecked
        videoFlowLayout.setData(list);
        videoFlowLayout.setMaxSelectCount(1);
    }

    // 聚焦
    private void initFocus() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        list.add(new FlowBean("1", "聚焦"));
        list.add(new FlowBean("4", "优质"));
        list.add(new FlowBean("0", " 无 "));
        //noinspection unchecked
        focusFlowLayout.setData(list);
        focusFlowLayout.setMaxSelectCount(1);
    }

    // 车位
    private void initPark() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        list.add(new FlowBean("1", "有车位"));
        list.add(new FlowBean("0", "无车位"));
        //noinspection unchecked
        parkFlowLayout.setData(list);
        parkFlowLayout.setMaxSelectCount(1);
    }

    private void initVr() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        list.add(new FlowBean("1", "外部VR"));
        list.add(new FlowBean("2", "内部VR"));
        list.add(new FlowBean("0", " 无 "));
        //noinspection unchecked
        vrFlowLayout.setData(list);
        vrFlowLayout.setMaxSelectCount(1);
    }

    private void initD3() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        list.add(new FlowBean("1", "有3D"));
        list.add(new FlowBean("0", "无3D"));
        //noinspection unchecked
        d3FlowLayout.setData(list);
        d3FlowLayout.setMaxSelectCount(1);
    }

    private void initPublsh() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        // Publish values are compound strings, 3-1 and 3-0, rather than the single digits most
        // groups use.
        list.add(new FlowBean("3-1", "已发淘屋"));
        list.add(new FlowBean("3-0", "未发淘屋"));
        publishFlowLayout.setData(list);
        publishFlowLayout.setMaxSelectCount(1);
    }

    private void initChangePrice() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        // These values are day counts, 3, 7 and 15, matching their labels, not a yes/no code.
        list.add(new FlowBean("3", "3天内调价"));
        list.add(new FlowBean("7", "7天内"));
        list.add(new FlowBean("15", "15天内"));
        changePriceFlowLayout.setData(list);
        changePriceFlowLayout.setMaxSelectCount(1);
    }

    private void initExclusive() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        // This group uses Y and N where the others use digits.
        list.add(new FlowBean("Y", "有独家"));
        list.add(new FlowBean("N", "无"));
        exclusiveFlowLayout.setData(list);
        exclusiveFlowLayout.setMaxSelectCount(1);
    }

    private void initGrab() {
        List<FlowBean> list = new ArrayList<>();
        list.add(new FlowBean("", "全部"));
        list.add(new FlowBean("1", "有维护"));
        list.add(new FlowBean("0", "无"));
        grabFlowLayout.setData(list);
        grabFlowLayout.setMaxSelectCount(1);
    }

    /**
     * 租房情况下设置过滤条件
     */
    public void setRentModel() {
        // Only the collect, key, picture and video groups stay visible; each hidden group goes with
        // its word. The hidden groups are still read by submit.
        ((View) focusFlowLayout.getParent()).setVisibility(View.GONE);
        ((View) parkFlowLayout.getParent()).setVisibility(View.GONE);
        ((View) d3FlowLayout.getParent()).setVisibility(View.GONE);
        ((View) vrFlowLayout.getParent()).setVisibility(View.GONE);
        ((View) changePriceFlowLayout.getParent()).setVisibility(View.GONE);
        ((View) exclusiveFlowLayout.getParent()).setVisibility(View.GONE);
        ((View) grabFlowLayout.getParent()).setVisibility(View.GONE);
        ((View) publishFlowLayout.getParent()).setVisibility(View.GONE);
    }

    /**
     * Calls recoverSelector on every group, the counterpart of recordSelector, which submit and
     * clearAll run after setting the if* strings.
     */
    public void revoverSelector() {
        collectFlowLayout.recoverSelector();
        keyFlowLayout.recoverSelector();
        picFlowLayout.recoverSelector();
        videoFlowLayout.recoverSelector();
        focusFlowLayout.recoverSelector();
        parkFlowLayout.recoverSelector();
        vrFlowLayout.recoverSelector();
        d3FlowLayout.recoverSelector();
        publishFlowLayout.recoverSelector();
        changePriceFlowLayout.recoverSelector();
        exclusiveFlowLayout.recoverSelector();
        grabFlowLayout.recoverSelector();
    }

    /**
     * Covers all twelve groups; submit and clearAll both end with it, so each leaves the groups
     * recorded in the state it just set.
     */
    public void recordSelector() {
        collectFlowLayout.recordSelector();
        keyFlowLayout.recordSelector();
        picFlowLayout.recordSelector();
        videoFlowLayout.recordSelector();
        focusFlowLayout.recordSelector();
        parkFlowLayout.recordSelector();
        vrFlowLayout.recordSelector();
        d3FlowLayout.recordSelector();
        publishFlowLayout.recordSelector();
        changePriceFlowLayout.recordSelector();
        exclusiveFlowLayout.recordSelector();
        grabFlowLayout.recordSelector();
    }

    /**
     * Order matters: the if* strings are filled and the groups recorded before the listener runs,
     * so onSubmit already sees the new values. isChanged is not called here; callers decide
     * whether to check it.
     */
    private void submit() {
        ifCollect = collectFlowLayout.getSelectIds();
        ifKey = keyFlowLayout.getSelectIds();
        ifPic = picFlowLayout.getSelectIds();
        ifVideo = videoFlowLayout.getSelectIds();
        ifFocus = focusFlowLayout.getSelectIds();
        ifPark = parkFlowLayout.getSelectIds();
        ifVr = vrFlowLayout.getSelectIds();
        ifD3 = d3FlowLayout.getSelectIds();
        ifPublish = publishFlowLayout.getSelectIds();
        ifChangePrice = changePriceFlowLayout.getSelectIds();
        ifExclusive = exclusiveFlowLayout.getSelectIds();
        ifGrab = grabFlowLayout.getSelectIds();

        recordSelector();
        // Without a listener the values are still stored and recorded, just not announced.
        if (onTagSelectListener != null)
            onTagSelectListener.onSubmit();
    }

    /**
     * 清空条件
     */
    public void clearAll() {
        // Emptying memSelects, instead of setting it to twelve commas, makes the next isChanged
        // return true even when every field is empty.
        memSelects = "";
        ifCollect = "";
        ifKey = "";
        ifPic = "";
        ifVideo = "";
        ifFocus = "";
        ifPark = "";
        ifVr = "";
        ifD3 = "";
        ifPublish = "";
        ifChangePrice = "";
        ifExclusive = "";
        ifGrab = "";
        // The groups are reset first, so recordSelector records the emptied state.
        clear();
        recordSelector();
    }

    /**
     * Resets only the groups and leaves the if* strings and memSelects untouched; the clear button
     * calls this, so the stored filter stays as it was until the next submit.
     */
    public void clear() {
        collectFlowLayout.clear();
        keyFlowLayout.clear();
        picFlowLayout.clear();
        videoFlowLayout.clear();
        focusFlowLayout.clear();
        parkFlowLayout.clear();
        vrFlowLayout.clear();
        d3FlowLayout.clear();
        publishFlowLayout.clear();
        changePriceFlowLayout.clear();
        exclusiveFlowLayout.clear();
        grabFlowLayout.clear();
    }

    public boolean isChanged() {
        String select = "";
        // Each value is followed by a comma, so key 1 with all others empty gives ,1,,,,,,,,,,,
        // and the separators keep 1 in key distinct from 1 in picture.
        select = ifCollect + ",";
        select += ifKey + ",";
        select += ifPic + ",";
        select += ifVideo + ",";
        select += ifFocus + ",";
        select += ifPark + ",";
        select += ifVr + ",";
        select += ifD3 + ",";
        select += ifPublish + ",";
        select += ifChangePrice + ",";
        select += ifExclusive + ",";
        select += ifGrab + ",";
        // A match means nothing changed; otherwise the new snapshot is stored, so a second call
        // with the same values returns false.
        if (select.equals(memSelects))
            return false;
        else
            memSelects = select;
        return true;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btnClear:
                clear();
                break;

            case R.id.btnSubmit:
                submit();
                break;
        }
    }


    /**
     * Single callback, fired from submit once the if* fields hold the new selection.
     */
    public interface OnTagSelectListener {
        void onSubmit();
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }
}
