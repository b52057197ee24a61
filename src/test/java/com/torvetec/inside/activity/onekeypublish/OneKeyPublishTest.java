package com.torvetec.inside.activity.onekeypublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.onekeypublish.activity.Publish58Activity;
import com.torvetec.inside.activity.onekeypublish.activity.Publish58RentActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishFangTXActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishFangTXRentActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTaiBaoActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTaoWuActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTouTiaoActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishZhuGeActivity;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.activity.share.SharePart;
import com.torvetec.inside.map.DemoApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * H1–H4: 发布外网 from a house detail. The detail hands OneKeyPublish the entity it builds (the
 * detail as the listing server sends it, whether it has indoor photos); each platform's screen
 * publishes through its server calls and the publication lands in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyPublishTest {
    private AppRun app;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        SharePart.freshProcess();
    }

    /** The platform popup for a sale house, as the sale detail opens it. */
    private View platforms(String phone, String password, String houseId, boolean hasPhotos) {
        Intent toMain = app.loginAs(phone, password);
        // 登录本身（用户 id 到了）之后才往下走：上一个测试留下的登录状态也会让欢迎页先开主页
        assertTrue("logged in", AppRun.idleUntil(() -> DemoApplication.getUserLogin().getUserId() != null));
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        PublishEntity entity = new PublishEntity();
        entity.setHasSntp(hasPhotos);
        entity.setSellDetail(SharePart.sellDetail(app, houseId));
        OneKeyPublish.getInstance().showPlatform(main, entity);
        return SharePart.popup();
    }

    /** Taps a platform once the popup has its publish states (before that it asks to wait), returns the screen it opens. */
    private <T extends Activity> T choose(View popup, int button, Class<T> screen) {
        View b = popup.findViewById(button);
        assertTrue(b.isShown() && b.isEnabled());
        AppRun.idleUntil(() -> {
            b.performClick();
            return !SharePart.popup().isShown() || popup.getWindowToken() == null;
        });
        Intent intent = AppRun.nextStarted(screen.getSimpleName());
        assertNotNull(screen.getSimpleName() + " opened", intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private List<JSONObject> published(String houseNo, String platform) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : app.servers.store.where("publish_records", "houseNo", houseNo)) {
            if (platform.equals(((JSONObject) o).getString("platformType"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void published(Activity screen) {
        screen.findViewById(R.id.btnPublish).performClick();
        assertTrue(AppRun.idleUntil(() -> screen.isFinishing()));
        assertEquals("发布成功", SharePart.toast("发布成功"));
    }

    /************************************** H1 choose a platform ***************************************/

    @Test
    public void anAgentWithoutPublishPermitsSeesNoPlatform() {
        View none = platforms("13900000002", "654321", "ps0002", true);
        for (int id : new int[]{R.id.btnTaoWu, R.id.btn58, R.id.btnFtx, R.id.btnTouTiao, R.id.btnZhuGe, R.id.btnTbhf, R.id.btnXzfcw}) {
            assertEquals(View.GONE, none.findViewById(id).getVisibility());
        }
    }

    @Test
    public void platformsFollowThePublishStatesAndTheInfoSitePublishesAtOnce() {
        // 店长：枫林苑已在淘屋网发布，淘屋按钮不可点，其余可点
        View popup = platforms("13900000001", "123456", "ps0002", true);
        assertTrue(AppRun.idleUntil(() -> !popup.findViewById(R.id.btnTaoWu).isEnabled()));
        assertTrue(popup.findViewById(R.id.btn58).isEnabled());
        assertTrue(popup.findViewById(R.id.btnTouTiao).isEnabled());

        // 房产信息网：确认后直接发布
        popup.findViewById(R.id.btnXzfcw).performClick();
        SharePart.click(SharePart.dialogShowing("您确定将此房源发布到房产信息网吗"), "确定");
        assertEquals("发布成功", SharePart.toast("发布成功"));
        assertEquals(1, published("CS250002", PlatformConstant.PLATFORM_FCXXW).size());
    }

    @Test
    public void aHouseWithoutIndoorPhotosIsNotPublished() {
        View popup = platforms("13900000001", "123456", "ps0001", false);
        AppRun.idleUntil(() -> {
            popup.findViewById(R.id.btnZhuGe).performClick();
            return "该房源没有室内图片，不能发布".equals(String.valueOf(AppRun.toast()).trim());
        });
        assertEquals("该房源没有室内图片，不能发布", SharePart.toast("该房源没有室内图片，不能发布"));
        assertNull(AppRun.nextStarted("PublishZhuGeActivity"));
    }

    @Test
    public void aRentalOffersItsPlatformsAndToutiaoOnlyOnce() {
        main = SharePart.main(app, "13900000001", "123456");
        PublishEntity entity = new PublishEntity();
        entity.setHasSntp(true);
        entity.setRentalDetail(SharePart.rentalDetail(app, "pr0001"));
        OneKeyPublish.getInstance().showPlatform(main, entity);
        View popup = SharePart.popup();
        for (int id : new int[]{R.id.btnZhuGe, R.id.btnTbhf, R.id.btnXzfcw}) {
            assertEquals(View.GONE, popup.findViewById(id).getVisibility());
        }
        // 这套出租房已发到今日头条
        assertTrue(AppRun.idleUntil(() -> !popup.findViewById(R.id.btnTouTiao).isEnabled()));
        assertTrue(popup.findViewById(R.id.btnTaoWu).isEnabled());
    }

    @Test
    public void aRentalGoesTo58AndFangComOnTheRentalPermits() {
        // 只有出租房的 58、房天下发布权限（20420、20421），没有出售房的（20118、20133）
        List<Object> permits = app.servers.store.find("users", "workPhone", "13900000001").getJSONArray("permits");
        permits.removeAll(java.util.Arrays.asList("20118", "20133"));
        main = SharePart.main(app, "13900000001", "123456");
        AppRun.idleUntil(() -> permits.equals(Hawk.get("permitList", new ArrayList<String>())));
        PublishEntity entity = new PublishEntity();
        entity.setHasSntp(true);
        entity.setRentalDetail(SharePart.rentalDetail(app, "pr0001"));
        OneKeyPublish.getInstance().showPlatform(main, entity);
        choose(SharePart.popup(), R.id.btn58, Publish58RentActivity.class);
        OneKeyPublish.getInstance().showPlatform(main, entity);
        choose(SharePart.popup(), R.id.btnFtx, PublishFangTXRentActivity.class);
    }

    @Test
    public void whereTheCompanyAsksForItTaoWuTakesOnlyViewedHouses() {
        app.servers.store.object("sysconfig").put("taowu.publish.ishavedaikan", "1");
        // 这套出租房还没有人带看过
        main = SharePart.main(app, "13900000001", "123456");
        PublishEntity entity = new PublishEntity();
        entity.setHasSntp(true);
        entity.setRentalDetail(SharePart.rentalDetail(app, "pr0001"));
        OneKeyPublish.getInstance().showPlatform(main, entity);
        View taoWu = SharePart.popup().findViewById(R.id.btnTaoWu);
        AppRun.idleUntil(() -> {
            taoWu.performClick();
            return "只允许发布带看过的房源".equals(String.valueOf(AppRun.toast()).trim());
        });
        assertEquals("只允许发布带看过的房源", SharePart.toast("只允许发布带看过的房源"));

        // 带看过两次的翠湖花园可以发
        choose(platforms("13900000001", "123456", "ps0001", true), R.id.btnTaoWu, PublishTaoWuActivity.class);
    }

    /**************************************** H2 58 / Anjuke ****************************************/

    @Test
    public void publishesTo58AndAnjukeWithACompanyCommunityAndTags() {
        Publish58Activity form = choose(platforms("13900000001", "123456", "ps0002", true), R.id.btn58, Publish58Activity.class);
        // 公司有两个 58 账号：先选分公司，再按小区名搜 58 小区
        TextView company = form.findViewById(R.id.btnSelectCompany);
        assertTrue(AppRun.idleUntil(() -> company.getVisibility() == View.VISIBLE));
        company.performClick();
        SharePart.pick("示例房产城东分公司");
        type(form, R.id.etLpName, "枫林");
        SharePart.pick("枫林苑");
        AppRun.idleUntil(() -> SharePart.find(form.findViewById(R.id.flagFlowLayout), "南北通透") != null);
        SharePart.click(form.findViewById(R.id.flagFlowLayout), "南北通透");
        type(form, R.id.etTitle, "枫林苑 满五唯一 两房 98万");
        type(form, R.id.etXinTai, "业主诚心出售");
        type(form, R.id.etJieShao, "本人从业八年，熟悉枫林苑周边，看房随时预约，全程陪同办理。");
        type(form, R.id.etInfo, "房屋南北通透，采光充足，户型方正，满五唯一税费低，小区环境好。");
        ((CheckBox) form.findViewById(R.id.checkBox58)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.checkBoxAnjuke)).setChecked(true);
        form.findViewById(R.id.btnPublish).performClick();
        assertEquals("业主心态不能少于20字", SharePart.toast("业主心态不能少于20字"));

        type(form, R.id.etXinTai, "业主换房急售，手续齐全，随时可签合同，价格还有商量空间。");
        published(form);
        JSONObject on58 = published("CS250002", PlatformConstant.PLATFORM_58).get(0);
        assertEquals("u0001", on58.getString("createUserId"));
        assertEquals("58xq-1003", on58.getString("xiaoquId"));
        assertEquals("c58-01", on58.getString("cId"));
        assertEquals("102", on58.getString("tags"));
        assertEquals(1, published("CS250002", PlatformConstant.PLATFORM_AN_JU_KE).size());
    }

    @Test
    public void anotherAgentsPostIsClaimed() {
        // 翠湖花园已由李经纪发到 58：店长进入认领
        Publish58Activity form = choose(platforms("13900000001", "123456", "ps0001", true), R.id.btn58, Publish58Activity.class);
        SharePart.click(SharePart.dialogShowing("该房源已发布过，您不是发布人，可认领"), "确定");
        assertEquals(View.GONE, form.findViewById(R.id.llFabu).getVisibility());
        type(form, R.id.etTitle, "翠湖花园 南北通透三房 满二");
        type(form, R.id.etXinTai, "业主诚心出售，价格可谈，看房方便，钥匙在店随时可看。");
        type(form, R.id.etJieShao, "本人从业八年，熟悉翠湖花园周边，看房随时预约，全程陪同办理。");
        type(form, R.id.etInfo, "房屋南北通透，采光充足，户型方正，满两年，小区绿化率高。");
        ((CheckBox) form.findViewById(R.id.checkBox58)).setChecked(true);
        published(form);
        JSONObject post = app.servers.store.find("publish_records", "syncId", "sync-0002");
        assertEquals("u0001", post.getString("createUserId"));
        assertEquals("u0002", post.getString("publishedBy"));
    }

    /*************************************** H3 淘屋 / Fang.com ***************************************/

    @Test
    public void publishesToTaoWuWithTitleWordsAndTags() {
        PublishTaoWuActivity form = choose(platforms("13900000001", "123456", "ps0001", true), R.id.btnTaoWu, PublishTaoWuActivity.class);
        View titles = form.findViewById(R.id.titleFlowLayout);
        View tags = form.findViewById(R.id.flagFlowLayout);
        AppRun.idleUntil(() -> SharePart.find(tags, "近地铁") != null);
        SharePart.click(tags, "近地铁");
        form.findViewById(R.id.btnPublish).performClick();
        assertEquals("请选择标题", SharePart.toast("请选择标题"));

        SharePart.click(titles, "城东区");
        SharePart.click(titles, "满两年");
        SharePart.click(tags, "南北通透");
        published(form);
        JSONObject taoWu = published("CS250001", PlatformConstant.PLATFORM_TAO_WU).get(0);
        assertEquals("城东区,满两年", taoWu.getString("platformHouseTitle"));
        assertEquals("南北通透,近地铁", taoWu.getString("tags"));
        assertTrue(taoWu.getString("houseShowId").startsWith("tw"));
    }

    @Test
    public void publishesToFangComWithinTheCommissionRange() {
        PublishFangTXActivity form = choose(platforms("13900000001", "123456", "ps0002", true), R.id.btnFtx, PublishFangTXActivity.class);
        form.findViewById(R.id.btnPublishType).performClick();
        SharePart.pick("搜房帮");
        type(form, R.id.etTitle, "枫林苑 两房 满五唯一");
        type(form, R.id.etMaiDian, "满五唯一，税费低，南向采光好，近地铁。");
        form.findViewById(R.id.btnCqnx).performClick();
        SharePart.pick("70年");
        form.findViewById(R.id.btnCqxz).performClick();
        SharePart.pick("个人产权");
        type(form, R.id.etYjbl, "5");
        form.findViewById(R.id.btnPublish).performClick();
        assertEquals("请输入正确佣金比例（0.5-3）", SharePart.toast("请输入正确佣金比例（0.5-3）"));

        type(form, R.id.etYjbl, "1.5");
        published(form);
        JSONObject fang = published("CS250002", PlatformConstant.PLATFORM_FANG_TIAN_XIA).get(0);
        assertEquals("2", fang.getString("publishType"));
        assertEquals("枫林苑 两房 满五唯一", fang.getString("platformHouseTitle"));
    }

    /************************************ H4 Toutiao / ZhuGe / TaiBao ************************************/

    @Test
    public void publishesToToutiaoAndZhuGeWithTitleDescriptionAndTags() {
        PublishTouTiaoActivity toutiao = choose(platforms("13900000001", "123456", "ps0001", true), R.id.btnTouTiao, PublishTouTiaoActivity.class);
        type(toutiao, R.id.etTitle, "翠湖花园 南北通透三房");
        toutiao.findViewById(R.id.btnPublish).performClick();
        assertEquals("请输入描述", SharePart.toast("请输入描述"));
        type(toutiao, R.id.etDesc, "满两年，精装修，业主诚心出售");
        AppRun.idleUntil(() -> SharePart.find(toutiao.findViewById(R.id.flagFlowLayout), "学区房") != null);
        SharePart.click(toutiao.findViewById(R.id.flagFlowLayout), "学区房");
        published(toutiao);
        JSONObject onToutiao = published("CS250001", PlatformConstant.PLATFORM_TOU_TIAO).get(0);
        assertEquals("翠湖花园 南北通透三房", onToutiao.getString("platformHouseTitle"));
        assertEquals("学区房", onToutiao.getString("tags"));

        PublishZhuGeActivity zhuGe = choose(platforms("13900000001", "123456", "ps0002", true), R.id.btnZhuGe, PublishZhuGeActivity.class);
        type(zhuGe, R.id.etTitle, "枫林苑 两房");
        type(zhuGe, R.id.etDesc, "满五唯一，南向");
        AppRun.idleUntil(() -> SharePart.find(zhuGe.findViewById(R.id.flagFlowLayout), "近地铁") != null);
        SharePart.click(zhuGe.findViewById(R.id.flagFlowLayout), "近地铁");
        published(zhuGe);
        assertEquals("u0001", published("CS250002", PlatformConstant.PLATFORM_ZHU_GE).get(0).getString("createUserId"));
    }

    @Test
    public void publishesToTaiBaoUnderAnEstateOfItsOwn() {
        PublishTaiBaoActivity form = choose(platforms("13900000001", "123456", "ps0001", true), R.id.btnTbhf, PublishTaiBaoActivity.class);
        type(form, R.id.etDesc, "翠湖花园三房，满两年");
        form.findViewById(R.id.btnPublish).performClick();
        assertEquals("请选择楼盘", SharePart.toast("请选择楼盘"));
        AppRun.idleUntil(() -> false);
        type(form, R.id.inputLpName, "翠湖");
        SharePart.pick("翠湖花园");
        published(form);
        assertEquals("tb-01", published("CS250001", PlatformConstant.PLATFORM_TAI_BAO).get(0).getString("tbEstateId"));
    }

    @Test
    public void anEstateNameChangedAfterThePickIsNotPublishedUnderThePick() {
        PublishTaiBaoActivity form = choose(platforms("13900000001", "123456", "ps0001", true), R.id.btnTbhf, PublishTaiBaoActivity.class);
        type(form, R.id.etDesc, "翠湖花园三房，满两年");
        // 楼盘列表到了，输入框才开始联想
        AppRun.idleUntil(() -> AppRun.field(form, "popupWindow") != null);
        type(form, R.id.inputLpName, "翠湖");
        SharePart.pick("翠湖花园");
        type(form, R.id.inputLpName, "翠湖新村");
        form.findViewById(R.id.btnPublish).performClick();
        assertEquals("请选择楼盘", SharePart.toast("请选择楼盘"));
        assertTrue(published("CS250001", PlatformConstant.PLATFORM_TAI_BAO).isEmpty());
    }
}
