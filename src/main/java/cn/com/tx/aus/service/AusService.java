/*
 * Blocking HTTP helper for background threads. post form-encodes name/value pairs, sends them to
 * the server path and parses the whole reply into AusResultDo, turning any exception into an error
 * result. send wraps a result in a Message so a Handler can read it on its own looper.
 */
package cn.com.tx.aus.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.tx.aus.F;
import cn.com.tx.aus.util.JsonUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * 服务器请求: 参数以表单 POST 到 F.SERVER_URL + path, 返回的 JSON 为 AusResultDo
 */
public class AusService {

	/**
	 * params 依次为参数名和参数值; 请求失败时返回 error 为 true 的结果
	 */
	public static AusResultDo post(String path, Object... params) {
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are read two at a time, so ("pg", 0) gives pg=0; an odd count makes params[i +
			// 1] throw, which the catch turns into an error result.
			for (int i = 0; i < params.length; i += 2) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Only values are URL-encoded; names are appended as given.
				body.append(params[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(F.SERVER_URL + path).openConnection();
			// Ten seconds each for connecting and for reading, so an unreachable server fails
			// within bounded time instead of holding the worker thread.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// setDoOutput makes HttpURLConnection send a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// The \A delimiter makes next() return the whole body as one token; an empty body
			// makes next() throw, which is caught below.
			Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			try {
				return JsonUtil.Json2T(in.next(), AusResultDo.class);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, such as an HTTP error status, a network fault or unparsable JSON, ends
			// here and yields error true with a null resut.
			Log.e("AusService", path, e);
			AusResultDo error = new AusResultDo();
			error.setError(true);
			return error;
		}
	}

	/**
	 * 把结果以 "KR" 放入消息发给 handler
	 */
	public static void send(Handler handler, int what, AusResultDo result) {
		// obtainMessage takes a pooled Message aimed at this handler; sendMessage queues it, so
		// handleMessage runs on the handler's looper thread.
		Message msg = handler.obtainMessage(what);
		Bundle data = new Bundle();
		// AusResultDo is Serializable, which lets it travel in the Bundle.
		data.putSerializable("KR", result);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
