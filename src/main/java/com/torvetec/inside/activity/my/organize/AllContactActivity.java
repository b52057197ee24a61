/*
 * Shows the organisation as an expandable tree of active units and their serving staff, plus a
 * name search that switches to a flat list; picking a person either opens their card or, when the
 * screen was started to share a listing, sends that listing to them as a chat message. The tree is
 * built from OrgUtil.orgEntityList and OrgUtil.userEntityList: initTreeRoot adds active top-level
 * units, initTreeBody recurses into active child units, and initTreeItem attaches each unit's
 * staff. The refresh button runs initData on a new thread to fetch all groups through OrgApi, and
 * the result reaches mHandler, which rebuilds the tree on the main thread. Search results come
 * straight from the greenDAO user and unit tables.
 */
package com.torvetec.inside.activity.my.organize;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.orhanobut.hawk.Hawk;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.entity.OrgEntity;
import com.torvetec.inside.activity.my.organize.entity.OrgEntityRes;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.activity.my.organize.view.CardView;
import com.torvetec.inside.adapter.AllContactOfKeyAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.greendao.OrgEntityDao;
import com.torvetec.inside.greendao.UserEntityDao;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.OrgApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.treeview.holder.IconTreeItemHolder;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;

import java.util.List;

public class AllContactActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout coll_back;
    private EditText tongXunSearch;
    private LinearLayout loadMoreView;
    private FloatingActionButton refreshContact;
    private RelativeLayout treeParent;
    private ListView listView;
    private AndroidTreeView tView;
    private TextView noResult;
    private AllContactOfKeyAdapter allContactOfKeyAdapter;

    /**
     * True when the screen was opened to share the listing passed as shareSell rather than to
     * browse contacts.
     */
    private boolean shareHouse;
    private SellDetail shareSell;

    /**
     * The view currently inside treeParent; kept so a rebuild can remove it and so the search can
     * hide or show it.
     */
    private View treeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_contact);
        BarUtils.setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.color_33bb77));

        shareHouse = getIntent().getBooleanExtra("shareHouse", false);
        shareSell = (SellDetail) getIntent().getSerializableExtra("sell");

        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        coll_back = (RelativeLayout) findViewById(R.id.coll_back);
        tongXunSearch = (EditText) findViewById(R.id.tongXunSearch);
        loadMoreView = (LinearLayout) findViewById(R.id.loadMoreView);
        refreshContact = (FloatingActionButton) findViewById(R.id.refreshContact);
        treeParent = (RelativeLayout) findViewById(R.id.rlContainer);
        listView = (ListView) findViewById(R.id.allContactNoDept);
        noResult = (TextView) findViewById(R.id.noResult);

        // The flat search list starts hidden so the tree shows first.
        listView.setVisibility(View.GONE);
        loadMoreView.setVisibility(View.GONE);

        tongXunSearch.addTextChangedListener(searchETTW);

        coll_back.setOnClickListener(this);
        refreshContact.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        // Builds the tree from whatever OrgUtil already holds; if it holds no unit list, no tree
        // appears until a refresh succeeds.
        initTreeRoot();

        // The watcher is already attached, so setting the text runs the search and a searchKey
        // extra opens the screen on its results.
        if (getIntent().hasExtra("searchKey")) {
            String key = getIntent().getStringExtra("searchKey");
            tongXunSearch.setText(key);
        }
    }

    /**
     * Results go through mHandler rather than touching views from the callback, so the tree is
     * rebuilt on the main thread the handler was created on.
     */
    private void initData() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                OrgApi.getInstance().getAllGroup(new CallBack() {
                    @Override
                    public void onComplete(BaseResponse baseResponse) {
                        OrgEntityRes orgEntityRes = (OrgEntityRes) baseResponse;
                        Logger.d("getAllGroup:" + orgEntityRes);
                        if (orgEntityRes.isSuccess()) {
                            // OrgUtil.insertData runs before the message is posted, so its work is
                            // finished by the time the handler rebuilds the tree.
                            OrgUtil.insertData(orgEntityRes);

                            mHandler.obtainMessage(INIT_DATA, orgEntityRes.getOrgList()).sendToTarget();
                        } else {
                            mHandler.obtainMessage(INIT_FAIL, orgEntityRes.getMsg()).sendToTarget();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Message codes for mHandler; a failure message carries the server's text, but the handler
     * only ends the loading state for it.
     */
    private final int INIT_DATA = 0;
    private final int INIT_FAIL = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both outcomes end the loading indicator started in initData.
            hideLoading();
            switch (msg.what) {
                case INIT_DATA:
                    // The old tree view must come out before initTreeRoot adds a new one, or both
                    // would sit in treeParent.
                    treeParent.removeView(treeView);
                    initTreeRoot();
                    break;
                case INIT_FAIL:
                    break;
            }
        }
    };

    /**
     * Only units with status "1" are added, and a skipped unit's whole subtree is skipped with it,
     * so an inactive parent also hides its active children.
     */
    private void initTreeRoot(){
        if (OrgUtil.orgEntityList == null) {
            return;
        }

        if (tView != null) {
            // Clears the selection on the previous tree before it is replaced.
            tView.deselectAll();
        }

        TreeNode root = TreeNode.root();
        for (int i = 0; i < OrgUtil.orgEntityList.size(); i++) {
            if (OrgUtil.isTopLevelOrg(OrgUtil.orgEntityList.get(i))) {
                OrgEntity orgEntity = OrgUtil.orgEntityList.get(i);
                if ("1".equals(orgEntity.getStatus())){
                    TreeNode orgNode = OrgUtil.getTreeNode(mContext, orgEntity);
                    root.addChild(orgNode);
                    initTreeBody(OrgUtil.orgEntityList, orgEntity, orgNode);
                }
            }
        }

        // The new tree uses no animation, the custom container style and IconTreeItemHolder as its
        // default holder.
        tView = new AndroidTreeView(mContext, root);
        tView.setDefaultAnimation(false);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);

        treeView = tView.getView();

        treeParent.addView(treeView);
    }

    /**
     * Staff are attached before child units, so within a unit the people come first and the
     * subunits after; each level scans the whole unit list for entries whose super id equals this
     * unit's id.
     */
    private void initTreeBody(List<OrgEntity> organes, OrgEntity parent, TreeNode parentNode) {
        initTreeItem(parent, parentNode);
        for (int i = 0; i < organes.size(); i++) {
            if (parent.getOrgId().equals(organes.get(i).getSuperOrgId())) {
                OrgEntity child = organes.get(i);
                if ("1".equals(child.getStatus())){
                    TreeNode childNode = OrgUtil.getTreeNode(mContext, child);
                    parentNode.addChild(childNode);
                    initTreeBody(organes, child, childNode);
                }
            }
        }
    }

    private void initTreeItem(OrgEntity orgEntity, TreeNode node) {
        // A user is added only when not marked as left (incumbency "0"), belonging to this unit
        // and of the normal user type, so super, admin and other identities stay out of the tree.
        for (int i = 0; i < OrgUtil.userEntityList.size(); i++) {
            UserEntity userEntity = OrgUtil.userEntityList.get(i);
            if (!"0".equals(userEntity.getIncumbency())){// 未离任
                if (orgEntity.getOrgId().equals(userEntity.getOrgId())&&(OrgConstant.USER_TYPE_NORMAL.equals(userEntity.getIdentify()))) {
                    TreeNode newNode = OrgUtil.getPersonTreeNode(mContext, userEntity);
                    node.addChild(newNode);
                    // The click reads the user back from the node's value, so the node must be
                    // built with the UserEntity as its value.
                    newNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                        @Override
                        public void onClick(TreeNode node, Object value) {
                            UserEntity userEntity = (UserEntity) node.getValue();
                            if (userEntity != null) {
                                childClick(userEntity);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the user from whichever adapter the search set, so it relies on the list showing
        // AllContactOfKeyAdapter rows.
        UserEntity userEntity = (UserEntity) listView.getAdapter().getItem(position);

        childClick(userEntity);
    }

    /**
     * In share mode the listing is packed into one text message to the picked user and the screen
     * closes on success; otherwise the user's card is shown.
     */
    private void childClick(UserEntity userEntity) {
        if (shareHouse) {
            String hxs = WhiteUtils.getHouseType(shareSell.getRoomNum(), shareSell.getHallNum(), shareSell.getToiletNum());
            // With area 89 and total price 120 the description reads "<estate> <layout> 89㎡ 120万".
            String desc = shareSell.getLpname() + " " + hxs + " " + shareSell.getArea() + "㎡ " + shareSell.getTotalprice() + "万";
            // Fields follow a fixed marker and are joined with "||" in the order house id, estate
            // name, description, listing id.
            String text = "yd@^Lg#9HM4@Z!HOUSE" + "||" + shareSell.getHouseId() + "||" + shareSell.getLpname() + "||" + desc + "||" + shareSell.getListingid();
            try {
                InsideNettyMessageBean message = new InsideNettyMessageBean();
                message.setTo(userEntity.getUserId());
                message.setUserId(userEntity.getUserId());
                message.setIsSend(true);
                message.setFrom(DemoApplication.getUserLogin().getUserId());
                message.setSendTime(System.currentTimeMillis());
                // The phone is set only when the work phone passes the mobile-number check, so
                // parseLong sees only strings that check accepts.
                if (MathUitls.isMobileNO(userEntity.getWorkPhone())) {
                    message.setPhone(Long.parseLong(userEntity.getWorkPhone()));
                }
                message.setType("single");
                message.setUserDesc(userEntity.getName() + " " + userEntity.getDeptName());
                message.setContext(text);
                InsideNettyManager.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("操作失败");
                return;
            }
            showToast("操作成功");
            finish();
        } else {
            CardView.getInstance().show(userEntity.getUserId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coll_back:
                finish();
                break;
            case R.id.refreshContact:

                // Ignored while a load is in progress, so a second tap cannot start another fetch.
                if (isLoading())
                    return;

                // Both buttons clear the search, show the tree, refetch the groups and log in
                // again; the first button also deletes the stored "updatetime" value from Hawk
                // beforehand.
                HintUtils.showDialog(mContext, "重置", "更新", "温馨提示", "是否更新通讯录？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog) v.getTag()).dismiss();
                        tongXunSearch.setText("");
                        listView.setVisibility(View.GONE);
                        if (treeView != null) {
                            treeView.setVisibility(View.VISIBLE);
                        }
                        Hawk.delete("updatetime");
                        initData();
                        LoginUtils.login();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog) v.getTag()).dismiss();
                        tongXunSearch.setText("");
                        listView.setVisibility(View.GONE);
                        if (treeView != null) {
                            treeView.setVisibility(View.VISIBLE);
                        }
                        initData();
                        LoginUtils.login();
                    }
                }, false, null);
                break;
        }
    }

    private TextWatcher searchETTW = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text swaps the tree for the result list. Users are matched by a name
            // prefix among those not marked as left, so "Li" finds "Lily" but not "Ali"; when no
            // user matches, users of units whose name starts with the text are gathered instead.
            if (s.length() != 0) {
                listView.setVisibility(View.VISIBLE);
                if (treeView != null) {
                    treeView.setVisibility(View.GONE);
                }
                List<UserEntity> searchList = DaoHelper.daoSession.getUserEntityDao().queryBuilder().where(
                        UserEntityDao.Properties.Name.like(s.toString() + "%"), UserEntityDao.Properties.Incumbency.notEq("0")).build().list();

                allContactOfKeyAdapter = new AllContactOfKeyAdapter(mContext, searchList);
                listView.setAdapter(allContactOfKeyAdapter);

                if (searchList != null && searchList.size() > 0) {
                    noResult.setVisibility(View.GONE);
                } else {
                    // The fallback adds each matching unit's serving users to searchList and
                    // refreshes the adapter, showing the empty label only when nothing was found
                    // either way.
                    List<OrgEntity> orgEntityList = DaoHelper.daoSession.getOrgEntityDao().queryBuilder().where(OrgEntityDao.Properties.OrgName.like(s.toString() + "%")).build().list();

                    if (orgEntityList.size() > 0) {
                        for (int i = 0; i < orgEntityList.size(); i++) {
                            List<UserEntity> orgUserList = DaoHelper.daoSession.getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.OrgId.eq(orgEntityList.get(i).getOrgId()), UserEntityDao.Properties.Incumbency.notEq("0")).build().list();
                            searchList.addAll(orgUserList);
                        }

                        if (searchList.size() > 0) {
                            noResult.setVisibility(View.GONE);
                            allContactOfKeyAdapter.notifyDataSetChanged();
                        } else {
                            noResult.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noResult.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Empty text removes the adapter and returns to the tree.
                noResult.setVisibility(View.GONE);
                listView.setAdapter(null);
                listView.setVisibility(View.GONE);
                if (treeView != null) {
                    treeView.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
