package com.torvetec.inside.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.TabFragmentOne;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** F1–F7: contracts from the work tab, their review, steps, e-contracts and uploads. */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private MainActivity main(String phone, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup().get();
        assertTrue(AppRun.idleUntil(() -> ConnectUrl.isLoginOk));
        return main;
    }

    /** The contract screen, opened from the work tab's contract tile. */
    private ContractActivity contracts(String phone, String password) {
        main(phone, password).findViewById(R.id.ll_five).performClick();
        return Robolectric.buildActivity(ContractActivity.class, AppRun.nextStarted("ContractActivity")).setup().get();
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The text of every data row of a list, whether on screen or not. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++) {
            sb.append(AppRun.text(a.getView(i, null, list))).append("|");
        }
        return sb.toString();
    }

    private static String listed(Fragment f) {
        ListView list = f.getView().findViewById(R.id.listView);
        AppRun.idleUntil(() -> !rows(list).isEmpty());
        return rows(list);
    }

    /** A click, then the main looper runs what it posted (ButterKnife takes the next click only then). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toast a click brings, once it comes. */
    static String toastOf(View button) {
        ShadowToast.reset();
        click(button);
        return AppRun.toast();
    }

    private static void confirm() {
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
    }

    private JSONObject step(String id) {
        return app.servers.store.find("contract_steps", "stepHandleId", id);
    }

    /** The detail screen as a queue row opens it. */
    private ContractDetailActivity openRow(Fragment list, int row) {
        ListView lv = list.getView().findViewById(R.id.listView);
        lv.performItemClick(null, row + lv.getHeaderViewsCount(), 0);
        return Robolectric.buildActivity(ContractDetailActivity.class, AppRun.nextStarted("ContractDetailActivity")).setup().get();
    }

    /** n more contracts like HT2024001 (awaiting review), signed later than the seeded ones. */
    private void signedLater(int n) {
        for (int i = 1; i <= n; i++) {
            JSONObject c = JSON.parseObject(app.servers.store.find("contracts", "contractId", "c-001").toJSONString());
            c.put("contractId", "c-1" + i);
            c.put("contractNo", String.format("HT2024%03d", 100 + i));
            c.put("signDateStr", String.format("2024-04-%02d", i));
            app.servers.store.add("contracts", c);
            for (Object o : app.servers.store.where("contract_steps", "contractId", "c-001")) {
                JSONObject s = JSON.parseObject(((JSONObject) o).toJSONString());
                s.put("contractId", "c-1" + i);
                s.put("stepHandleId", s.getString("stepHandleId") + "-" + i);
                app.servers.store.add("contract_steps", s);
            }
        }
    }

    /** The 查看更多 footer of an XListView. */
    private static View more(ListView lv) {
        return ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0);
    }

    /** A load-more with the servers down, then the servers back on the same port. */
    private void loadMoreFails(View more) throws Exception {
        int port = app.servers.port();
        app.servers.stop();
        click(more);
        assertTrue(AppRun.idleUntil(() -> "查看更多".equals(AppRun.text(more).trim())));
        app.servers.startHttp(port);
    }

    @Test
    public void myContractsListTheStoresContractsAndFilterByNumber() {
        ContractActivity screen = contracts("13900000001", "123456");
        ContractFragment mine = page(screen, ContractFragment.class);
        String all = listed(mine);
        assertTrue(all, all.contains("HT2024001") && all.contains("HT2024002") && all.contains("HT2024003"));
        assertTrue(all, all.contains("待办:【合同审核】") && all.contains("城东一店 李经纪"));

        ((EditText) mine.getView().findViewById(R.id.etContractNo)).setText("2024002");
        mine.getView().findViewById(R.id.btnSearch).performClick();
        AppRun.idleUntil(() -> !rows(mine.getView().findViewById(R.id.listView)).contains("HT2024001"));
        String found = rows(mine.getView().findViewById(R.id.listView));
        assertTrue(found, found.contains("HT2024002") && !found.contains("HT2024003"));
    }

    /** A page of my contracts that did not come (no connection) comes with the next 查看更多 instead of being skipped. */
    @Test
    public void myContractsPageThatFailedComesWithTheNextLoadMore() throws Exception {
        // 13 more: 16 contracts, 15 a page
        signedLater(13);
        ContractActivity screen = contracts("13900000001", "123456");
        ListView lv = page(screen, ContractFragment.class).getView().findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> rows(lv).split("\\|").length == 15));
        loadMoreFails(more(lv));
        click(more(lv));
        assertTrue(AppRun.idleUntil(() -> rows(lv).split("\\|").length == 16));
    }

    @Test
    public void anAgentSeesOnlyOwnContractsAndNoReviewTabs() {
        ContractActivity screen = contracts("13900000002", "654321");
        String mine = listed(page(screen, ContractFragment.class));
        assertTrue(mine, mine.contains("HT2024001") && !mine.contains("HT2024002") && !mine.contains("HT2024003"));
        assertEquals(View.GONE, screen.findViewById(R.id.rbCheck).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rbECheck).getVisibility());
    }

    @Test
    public void reviewQueueHoldsContractsAwaitingReviewOrAssignmentAndMineOnRequest() {
        ContractActivity screen = contracts("13900000001", "123456");
        screen.findViewById(R.id.rbCheck).performClick();
        ContractVerifyFragment queue = page(screen, ContractVerifyFragment.class);
        String check = listed(queue);
        assertTrue(check, check.contains("HT2024001") && check.contains("HT2024003") && !check.contains("HT2024002"));

        queue.getView().findViewById(R.id.cbWB).performClick();
        AppRun.idleUntil(() -> !rows(queue.getView().findViewById(R.id.listView)).contains("HT2024001"));
        String mine = rows(queue.getView().findViewById(R.id.listView));
        assertTrue(mine, mine.contains("HT2024003") && !mine.contains("HT2024001"));
    }

    /** A review-queue page that did not come (no connection) comes with the next 查看更多 instead of being skipped. */
    @Test
    public void reviewQueuePageThatFailedComesWithTheNextLoadMore() throws Exception {
        // 14 more contracts awaiting review: 16 in the queue, 15 a page
        signedLater(14);
        ContractActivity screen = contracts("13900000001", "123456");
        screen.findViewById(R.id.rbCheck).performClick();
        ListView lv = page(screen, ContractVerifyFragment.class).getView().findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> rows(lv).split("\\|").length == 15));
        loadMoreFails(more(lv));
        click(more(lv));
        assertTrue(AppRun.idleUntil(() -> rows(lv).split("\\|").length == 16));
    }

    @Test
    public void detailShowsTheContractItsStepsAndPayments() {
        ContractActivity screen = contracts("13900000001", "123456");
        ContractDetailActivity detail = openRow(page(screen, ContractFragment.class), 1);
        ContractDetailFragment info = page(detail, ContractDetailFragment.class);
        AppRun.idleUntil(() -> AppRun.text(info.getView()).contains("赵业主"));
        String text = AppRun.text(info.getView());
        assertTrue(text, text.contains("HT2024001") && text.contains("钱客户") && text.contains("商业贷款") && text.contains("1张"));

        String steps = listed(page(detail, ContractBzjdFragment.class));
        assertTrue(steps, steps.contains("1.签约录入") && steps.contains("已办理") && steps.contains("2.合同审核"));
        assertEquals("my contracts never offer the review button", View.GONE,
                page(detail, ContractBzjdFragment.class).getView().findViewById(R.id.btnCheck).getVisibility());

        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        String money = listed(page(detail, ContractCwjdFragment.class));
        assertTrue(money, money.contains("客户佣金") && money.contains("未收：2500元") && money.contains("尾款过户后付清"));
    }

    /** From the review queue: the steps tab's button opens the step's review, which passes it. */
    @Test
    public void approvingTheReviewStepHandlesItAndMarksTheContract() {
        ContractActivity screen = contracts("13900000001", "123456");
        screen.findViewById(R.id.rbCheck).performClick();
        ContractVerifyFragment queue = page(screen, ContractVerifyFragment.class);
        listed(queue);
        ContractDetailActivity detail = openRow(queue, 1);
        ContractBzjdFragment steps = page(detail, ContractBzjdFragment.class);
        AppRun.idleUntil(() -> steps.getView().findViewById(R.id.btnCheck).getVisibility() == View.VISIBLE);
        steps.getView().findViewById(R.id.btnCheck).performClick();
        Intent toReview = AppRun.nextStarted("ContractVerifyDetailActivity");
        assertEquals("sh-001-2", toReview.getStringExtra("stepHandleId"));
        ContractVerifyDetailActivity review = Robolectric.buildActivity(ContractVerifyDetailActivity.class, toReview).setup().get();
        AppRun.idleUntil(() -> AppRun.text(review).contains("赵业主"));
        assertTrue(AppRun.text(review).contains("150.0万"));

        review.findViewById(R.id.btnNoPass).performClick();
        confirm();
        assertEquals("请填写不通过的理由", AppRun.toast().trim());
        assertEquals("", step("sh-001-2").getString("handleDateStr"));

        ((EditText) review.findViewById(R.id.etReason)).setText("资料齐全");
        review.findViewById(R.id.btnPass).performClick();
        confirm();
        assertTrue(AppRun.idleUntil(review::isFinishing));
        assertEquals("u0001", step("sh-001-2").getString("handleUserId"));
        assertEquals("资料齐全", step("sh-001-2").getString("messageContent"));
        assertEquals("1", app.servers.store.find("contracts", "contractId", "c-001").getString("checkState"));
    }

    /** Back from a contract passed in the review queue, the queue shows the contract's next step. */
    @Test
    public void theQueueReloadsWhenAContractReviewedFromItComesBack() {
        ContractActivity screen = contracts("13900000001", "123456");
        screen.findViewById(R.id.rbCheck).performClick();
        ContractVerifyFragment queue = page(screen, ContractVerifyFragment.class);
        assertTrue(listed(queue).contains("【合同审核】"));
        ListView lv = queue.getView().findViewById(R.id.listView);
        lv.performItemClick(null, 1 + lv.getHeaderViewsCount(), 0);
        Intent toDetail = AppRun.nextStarted("ContractDetailActivity");
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class, toDetail).setup().get();
        ContractBzjdFragment steps = page(detail, ContractBzjdFragment.class);
        AppRun.idleUntil(() -> steps.getView().findViewById(R.id.btnCheck).getVisibility() == View.VISIBLE);
        steps.getView().findViewById(R.id.btnCheck).performClick();
        Intent toReview = AppRun.nextStarted("ContractVerifyDetailActivity");
        ContractVerifyDetailActivity review = Robolectric.buildActivity(ContractVerifyDetailActivity.class, toReview).setup().get();
        AppRun.idleUntil(() -> AppRun.text(review).contains("赵业主"));
        ((EditText) review.findViewById(R.id.etReason)).setText("资料齐全");
        review.findViewById(R.id.btnPass).performClick();
        confirm();
        assertTrue(AppRun.idleUntil(review::isFinishing));

        shadowOf(detail).receiveResult(toReview, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        detail.finish();
        shadowOf(screen).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(rows(lv), AppRun.idleUntil(() -> !rows(lv).contains("【合同审核】")));
        assertTrue(rows(lv), rows(lv).contains("HT2024001"));
    }

    /** A contract closed before its pages' replies came, the replies then coming, opens again whole. */
    @Test
    public void aContractClosedBeforeItsRepliesCameOpensAgain() {
        ContractActivity screen = contracts("13900000001", "123456");
        ContractFragment mine = page(screen, ContractFragment.class);
        listed(mine);
        ListView lv = mine.getView().findViewById(R.id.listView);
        lv.performItemClick(null, 1 + lv.getHeaderViewsCount(), 0);
        Intent toDetail = AppRun.nextStarted("ContractDetailActivity");
        List<Runnable> requests = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        Robolectric.buildActivity(ContractDetailActivity.class, toDetail).setup().pause().stop().destroy();
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertTrue(requests.size() >= 3);
        requests.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        ContractDetailActivity again = Robolectric.buildActivity(ContractDetailActivity.class, toDetail).setup().get();
        ContractDetailFragment info = page(again, ContractDetailFragment.class);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(info.getView()).contains("赵业主")));
        assertTrue(listed(page(again, ContractBzjdFragment.class)).contains("2.合同审核"));
    }

    /** The assignment of handlers, opened by the steps button of the first contract in the review queue. */
    private ContractAllocationActivity assignment() {
        ContractActivity screen = contracts("13900000001", "123456");
        screen.findViewById(R.id.rbCheck).performClick();
        ContractVerifyFragment queue = page(screen, ContractVerifyFragment.class);
        listed(queue);
        ContractDetailActivity detail = openRow(queue, 0);
        ContractBzjdFragment steps = page(detail, ContractBzjdFragment.class);
        AppRun.idleUntil(() -> steps.getView().findViewById(R.id.btnCheck).getVisibility() == View.VISIBLE);
        steps.getView().findViewById(R.id.btnCheck).performClick();
        return Robolectric.buildActivity(ContractAllocationActivity.class,
                AppRun.nextStarted("ContractAllocationActivity")).setup().get();
    }

    /** A reviewed contract's steps button opens the assignment; every later step gets a handler. */
    @Test
    public void assigningHandlersNeedsAUserForEveryStep() {
        ContractAllocationActivity assign = assignment();
        ListView list = assign.findViewById(R.id.listView);
        AppRun.idleUntil(() -> rows(list).contains("过户办理"));
        assertTrue(rows(list), rows(list).startsWith("资料收件"));

        assertTrue(toastOf(assign.findViewById(R.id.btnSubmit)).contains("请为【资料收件】选择预办理人员"));
        assertEquals("", step("sh-003-3").getString("handleDateStr"));

        assign.findViewById(R.id.selectViewDept).performClick();
        Intent toOrgs = AppRun.nextStarted("OrgSelectActivity");
        shadowOf(assign).receiveResult(toOrgs, Activity.RESULT_OK, new Intent().putExtra("orgId", "org-s1").putExtra("orgName", "城东一店"));
        assign.findViewById(R.id.selectViewUser).performClick();
        PopupWindow users = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView names = users.getContentView().findViewById(R.id.popListView);
        names.performItemClick(null, rows(names).split("\\|")[0].startsWith("李经纪") ? 0 : 1, 0);
        click(assign.findViewById(R.id.btnSet));
        click(assign.findViewById(R.id.btnSubmit));
        assertTrue(AppRun.idleUntil(assign::isFinishing));
        for (String id : new String[]{"sh-003-4", "sh-003-5", "sh-003-6"}) {
            assertEquals("u0002", step(id).getString("beforeHandleUserId"));
        }
        assertEquals("u0001", step("sh-003-3").getString("handleUserId"));
    }

    /** A row that showed a step with a department, reused for a step without one, offers no users. */
    @Test
    public void aReusedRowOffersNoUsersOfTheStepItShowedBefore() {
        ContractAllocationActivity assign = assignment();
        ListView list = assign.findViewById(R.id.listView);
        AppRun.idleUntil(() -> rows(list).contains("过户办理"));
        ListAdapter steps = list.getAdapter();
        View row = steps.getView(0, null, list);
        row.findViewById(R.id.selectViewDept).performClick();
        shadowOf(assign).receiveResult(AppRun.nextStarted("OrgSelectActivity"), Activity.RESULT_OK,
                new Intent().putExtra("orgId", "org-s1").putExtra("orgName", "城东一店"));
        row = steps.getView(0, row, list);
        // scrolled off, the row comes back for the last step, which has no department
        row = steps.getView(2, row, list);
        row.findViewById(R.id.selectViewUser).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** The e-contract tab: a pending contract opens on its template filled in, and passes. */
    @Test
    public void eContractReviewFillsTheTemplateAndRecordsTheVerdict() {
        ContractActivity screen = contracts("13900000001", "123456");
        screen.findViewById(R.id.rbECheck).performClick();
        EContractFragment queue = page(screen, EContractFragment.class);
        String listedE = listed(queue);
        assertTrue(listedE, listedE.contains("HT2024001") && listedE.contains("未审核") && listedE.contains("审核通过"));
        ListView lv = queue.getView().findViewById(R.id.listView);
        int pending = rows(lv).split("\\|")[0].contains("HT2024001") ? 0 : 1;
        lv.performItemClick(null, pending + lv.getHeaderViewsCount(), 0);
        EContractDetailActivity detail = Robolectric.buildActivity(EContractDetailActivity.class,
                AppRun.nextStarted("EContractDetailActivity")).setup().get();
        AppRun.idleUntil(() -> AppRun.text(detail.findViewById(R.id.tvContent)).contains("赵业主"));
        String content = AppRun.text(detail.findViewById(R.id.tvContent));
        assertTrue(content, content.contains("钱客户") && content.contains("☑ 一次性付款"));

        detail.findViewById(R.id.btnNoPass).performClick();
        confirm();
        assertEquals("请填写不通过的理由", AppRun.toast().trim());
        detail.findViewById(R.id.btnPass).performClick();
        confirm();
        assertTrue(AppRun.idleUntil(detail::isFinishing));
        JSONObject e = app.servers.store.find("econtracts", "checkId", "ec-001");
        assertEquals("2", e.getString("approveStatus"));
        assertEquals("u0001", e.getString("approverId"));
    }

    /** An e-contract page that did not come (no connection) comes with the next 查看更多 instead of being skipped. */
    @Test
    public void eContractPageThatFailedComesWithTheNextLoadMore() throws Exception {
        // 12 contracts: the ten newest on page 1, HT2023001 and HT2023002 on page 2
        for (int i = 1; i <= 10; i++) {
            JSONObject e = JSON.parseObject(app.servers.store.find("econtracts", "checkId", "ec-002").toJSONString());
            e.put("checkId", "ec-1" + i);
            e.put("contractNo", String.format("HT2023%03d", i));
            e.put("createDate", String.format("2023-12-%02d 10:00:00", i));
            app.servers.store.add("econtracts", e);
        }
        ContractActivity screen = contracts("13900000001", "123456");
        screen.findViewById(R.id.rbECheck).performClick();
        ListView lv = page(screen, EContractFragment.class).getView().findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> rows(lv).split("\\|").length == 10));
        loadMoreFails(more(lv));
        click(more(lv));
        assertTrue(AppRun.idleUntil(() -> rows(lv).contains("HT2023001")));
        assertEquals(12, rows(lv).split("\\|").length);
    }

    /** What the system picker hands back for one file. */
    private static void pick(Activity a, File file) {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    /** A scanned contract code opens the annex upload; the photo goes to the file server. */
    @Test
    public void scannedContractCodeUploadsAnAnnex() throws Exception {
        MainActivity main = main("13900000001", "123456");
        TabFragmentOne work = page(main, TabFragmentOne.class);
        work.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("result", "&640&qdlc-001"));
        ContractUploadAnnexActivity upload = Robolectric.buildActivity(ContractUploadAnnexActivity.class,
                AppRun.nextStarted("ContractUploadAnnexActivity")).setup().get();
        AppRun.idleUntil(() -> AppRun.text(upload).contains("已有附件1张"));

        upload.findViewById(R.id.btnOk).performClick();
        assertEquals("请选择附件照片", AppRun.toast().trim());

        upload.findViewById(R.id.btnSelect).performClick();
        pick(upload, photo("page2.jpg"));
        AppRun.idleUntil(() -> AppRun.text(upload).contains("待上传1张"));
        upload.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(upload::isFinishing));
        JSONObject annex = (JSONObject) app.servers.store.where("contract_annexes", "contractId", "c-001").get(1);
        assertEquals(2, annex.getIntValue("picSort"));
        assertTrue(app.servers.store.file(annex.getString("picAddress").substring("/files/".length())).length > 0);
    }

    private static boolean picked(Object screen, String field) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A scanned owner code opens the ID-card upload; the front photo lands on the owner. */
    @Test
    public void scannedOwnerCodeUploadsTheIdCard() throws Exception {
        MainActivity main = main("13900000001", "123456");
        page(main, TabFragmentOne.class).onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("result", "&641&qdlo-001"));
        ContractUploadCardActivity upload = Robolectric.buildActivity(ContractUploadCardActivity.class,
                AppRun.nextStarted("ContractUploadCardActivity")).setup().get();
        upload.findViewById(R.id.btnOk).performClick();
        assertEquals("请选择证件照片", AppRun.toast().trim());

        upload.findViewById(R.id.imgFront).performClick();
        pick(upload, photo("front.jpg"));
        AppRun.idleUntil(() -> picked(upload, "mFrontPath"));
        upload.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(upload::isFinishing));
        JSONObject owner = app.servers.store.find("contracts", "contractId", "c-001").getJSONArray("ownner").getJSONObject(0);
        assertTrue(owner.getString("posCardImg"), owner.getString("posCardImg").startsWith("/files/"));
        assertEquals("", owner.getString("invCardImg"));
    }
}
