/*
 * Shows a card with the logged-in user's photo, name, username, organisation and company, plus a
 * QR-code image fetched from the server for one outing record. The caller passes the record and
 * title through setWaiChuBean before the fragment is added. onCreate reads them back from the
 * arguments, and onCreateView builds the card, builds the request parameter and starts getRqCode.
 * getRqCode posts the parameter and, on a JPEG reply, decodes it into the image view. Other
 * replies can show their message as a toast, and a failed request offers a retry dialog. Network
 * callbacks run off the main thread, so each view change in them goes through imageView.post.
 */
package com.torvetec.inside.activity.my.waichu;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PingJiaFragment extends BaseFragment {
    /**
     * Kept across view recreation, so the layout is inflated and the QR code requested only on the
     * first onCreateView; later calls return this same view without a new request.
     */
    private View contentView;
    private ImageView imageView;

    /**
     * Built once in onCreateView and reused unchanged by every retry of getRqCode.
     */
    private String param;
    private String title;
    private WaiChuBean waiChuBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt by the system has only its arguments, not the fields setWaiChuBean set.
        waiChuBean = (WaiChuBean) getArguments().getSerializable("waiChuBean");
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.view_waichu_pingjia_card2, parent, false);
            this.imageView = this.contentView.findViewById(R.id.imageView);
            ImageView imgLogo = this.contentView.findViewById(R.id.imgLogo);
            RoundedImageView imgHead = this.contentView.findViewById(R.id.imgHead);
            TextView tvName = this.contentView.findViewById(R.id.tvName);
            TextView tvPhone = this.contentView.findViewById(R.id.tvPhone);
            TextView tvCompany = this.contentView.findViewById(R.id.tvCompany);

            ImgLoader.loadImage(mContext, ConnectUrl.mainServer + DemoApplication.getUserLogin().getPicaddress(), imgHead, R.drawable.headpic);
            ImgLoader.loadImage(mContext, ConnectUrl.mainServer + "/ERP/A3logo.png", imgLogo);
            tvName.setText(DemoApplication.getUserLogin().getName());
            tvPhone.setText("/ " + DemoApplication.getUserLogin().getUsername());
            // The organisation name and company name are joined by a comma, e.g. org "A" and
            // company "B" show "A,B".
            tvCompany.setText(OrgUtil.getOrgEntity(DemoApplication.getUserLogin().getOrgId()).getOrgName() + "," + DemoApplication.getUserLogin().getCompanyName());

            // With an empty title no request is made and the image view keeps whatever the layout
            // gives it; with a title, waiChuBean must be non-null because its code is read next.
            if (StringUtils.isNotEmpty(title)) {
                String code = waiChuBean.getCode();
                // QR code parameter: server key, "g" for customer evaluation otherwise "h", then the outing code
                param = ConnectUrl.baseServerKey + "-" + ("客户评价".equals(title) ? "g" : "h") + "-" + code;
                getRqCode();
            }

        }
        return this.contentView;
    }


    /**
     * Posts param to the evaluate wxcode endpoint; the reply is either JPEG bytes or a JSON body,
     * told apart by its Content-Type header.
     */
    private void getRqCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("param", param);
        HttpUtil.doPost(ConnectUrl.pushService + "house/share/weapp/evaluate/wxcode", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Confirming the dialog issues a new request, so there is one retry per
                // confirmation, with no limit. Like the bitmap, the dialog goes through the view's
                // queue, as it can only be shown on the main thread.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        HintUtils.showDialog(mContext, "温馨提示", "二维码获取失败，点击确认再试一次", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog alert = (AlertDialog) v.getTag();
                                alert.dismiss();
                                getRqCode();
                            }
                        });
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The header must equal "image/jpeg" exactly, so a value carrying extra parameters
                // goes to the JSON branch.
                if ("image/jpeg".equals(response.headers().get("Content-Type"))) {
                    InputStream inputStream = response.body().byteStream();
                    if (inputStream != null) {
                        // decodeStream returns null for bytes it cannot decode;
                        // setImageBitmap(null) then clears the image instead of failing.
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });

                    }
                    // Closed only in this branch; in the other branch body().string() reads the
                    // whole body, and OkHttp closes it after that.
                    response.close();
                } else {
                    final JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    // A JSON reply without a "message" key shows nothing, so the user gets no
                    // feedback in that case.
                    if (jsonObject != null && jsonObject.containsKey("message")) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                showToast(jsonObject.getString("message"));
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Must be called before the fragment is added; both values are also kept in its arguments.
     * Returns this so it can be chained after construction.
     */
    public PingJiaFragment setWaiChuBean(WaiChuBean waiChuBean, String title) {
        this.waiChuBean = waiChuBean;
        this.title = title;
        // A new Bundle replaces any arguments set before, so only these two keys are kept.
        Bundle args = new Bundle();
        args.putSerializable("waiChuBean", waiChuBean);
        args.putString("title", title);
        setArguments(args);
        return this;
    }


}
