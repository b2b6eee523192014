package com.vivo.turbo.utils;

import android.text.TextUtils;

import com.vivo.turbo.core.WebTurboConfiguration;

public class Reporter {

	public static void report(String status) {
		// An empty or null status is dropped without reporting.
		if (TextUtils.isEmpty(status)) {
			return;
		}
		// "" is sent as info, so the reporter always receives a non-null info string.
		WebTurboConfiguration.getInstance().mReporter.report(status, "");
	}

	public static void report(String status, String info) {
		if (TextUtils.isEmpty(status)) {
			return;
		}
		WebTurboConfiguration.getInstance().mReporter.report(status, info);
	}

	/**
	 * Codes are strings and are passed through unchanged, so changing a value changes the reported
	 * data; 10, 12, 15 and 19 are not used.
	 */
	public interface Status {
		/** 当线上res请求网络的时候出现network错误的时候 */
		String update_net_get_error = "1";
		/** 当线上res返回json_error的时候 */
		String update_net_parser_error = "2";
		/** 当从res请求获取其中一个文件的SHASH256的时候 */
		String res_sha256_get_error = "3";
		/** 当检查zip文件的时候 检查旧的包，若失败 */
		String old_res_sha256_check_error = "4";
		/** 当检查zip文件的时候 zip包的版本无效 既不是增量包 也不是全量包 */
		String update_unknow_pack = "5";
		/** 当增量包合成的时候 */
		String update_download_patch_error = "6";
		/** 当增量包合成完成的时候 检查SHA256 */
		String patch_sha256_check_error = "7";
		/** 当合成过程中出现异常 或者更新速度较慢时 选择下次更新时 */
		String patch_error = "8";
		/** 当检查zip文件的时候 检查新的包，若失败 */
		String new_res_check_sha256_error = "9";

		/** 当同步加载时 拦截了请求并返回了同步加载的本地数据 */
		String sync_api_hit_with_content_success = "11";
		/** 当同步加载时 同步加载超时了 */
		String sync_api_hit_with_timeout = "13";
		/** 当预加载时 拦截了请求并返回了预加载的本地数据 */
		String pre_api_hit_with_content_success = "14";
		/** 当预加载时,初始化非法或出现异常时 */
		String pre_api_init_error = "16";
		/** 当解zip包过程中出现错误 可能是zip非法 可能是checkzip的逻辑出现问题 */
		String pack_unzip_error = "17";
		/** 当一次包升级结束的时候 记录升级消耗时间 */
		String pack_compound_time = "18";
		/** 增量包合成正确 */
		String patch_compound_success = "20";
		/** 全量包下载失败 */
		String update_download_full_error = "21";
        /** 当turbo App生命周期关闭时 */
        String fusing_in_app_lifecycle = "22";
        /** turbo 永久关闭*/
        String fusing_forever = "23";
        /** turbo 预加载初始化成功 */
        String pre_api_init_success = "24";
	}

}
