package com.torvetec.inside.utils;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.torvetec.inside.myutils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 导出号码到手机通讯录
 */
public class ContactUtils {

    /**
     * 新建一个联系人，名字为 name，号码为 phoneList 中的全部非空号码（类型为手机）。
     * 需要 WRITE_CONTACTS 权限；写入失败只记日志，不抛出。
     *
     * @param context   上下文
     * @param name      联系人名字，例如 "[求购]张三" 或房源标题
     * @param phoneList 号码列表
     */
    public static void addPhoneContact(Context context, String name, List<String> phoneList) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // 第一步：新建一条空的原始联系人，后面的数据行通过回填引用它的 id
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // 第二步：名字
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        // 第三步：每个号码一行
        if (phoneList != null) {
            for (String phone : phoneList) {
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim())) {
                    continue;
                }
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.trim())
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .build());
            }
        }
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            Logger.writeErrLog("导出通讯录失败:" + e.toString());
        }
    }
}
