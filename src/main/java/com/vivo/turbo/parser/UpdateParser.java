package com.vivo.turbo.parser;

import com.vivo.turbo.bean.ResPackUpdateInfoBean;
import com.vivo.turbo.utils.JsonParserUtil;
import com.vivo.turbo.utils.Reporter;
import com.vivo.turbo.utils.TLog;

import org.json.JSONObject;

/**
 * Parses the api/app/getPatch answer:
 * {"code":0,"msg":"","data":{"updateStatus":2,"patchSha256":"...","patchDownloadUrl":"...",
 * "oldPackSha256":"...","newPackSha256":"...","fullDownloadUrl":"..."}}
 * updateStatus: 1 no update, 2 patch (bsdiff from the pack with oldPackSha256), 4 full pack,
 * 5 remove the pack.
 */
public class UpdateParser {
    private static final String TAG = "UpdateParser";

    /**
     * @return the update info, or null (reported as "2") when the answer is not JSON, its code is
     * not 0 or it has no data
     */
    public static ResPackUpdateInfoBean parser(String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = JsonParserUtil.getObject("data", root);
            if (JsonParserUtil.getInt("code", root, -1) == 0 && data != null) {
                int updateStatus = JsonParserUtil.getInt("updateStatus", data);
                if (updateStatus != ResPackUpdateInfoBean.NO_UPDATE && updateStatus != ResPackUpdateInfoBean.NEED_UPDATE
                        && updateStatus != ResPackUpdateInfoBean.FULL_UPDATE && updateStatus != ResPackUpdateInfoBean.EMPTY_UPDATE) {
                    Reporter.report("5", String.valueOf(updateStatus));
                }
                return new ResPackUpdateInfoBean(updateStatus,
                        JsonParserUtil.getString("patchSha256", data),
                        JsonParserUtil.getString("patchDownloadUrl", data),
                        JsonParserUtil.getString("oldPackSha256", data),
                        JsonParserUtil.getString("newPackSha256", data),
                        JsonParserUtil.getString("fullDownloadUrl", data));
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        Reporter.report("2", response);
        return null;
    }
}
