/*
 * Response envelope built by AusService.post. error flags a failure, and resut holds the parsed
 * payload, which callers turn back into text before parsing it into their own types.
 */
package cn.com.tx.aus.service;

import java.io.Serializable;

/**
 * 服务器返回结果: {"error":false,"resut":[...]}
 */
public class AusResultDo implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean error;
	/**
	 * Null on every failure result that post builds itself.
	 */
	private Object resut;

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public Object getResut() {
		return resut;
	}

	public void setResut(Object resut) {
		this.resut = resut;
	}
}
