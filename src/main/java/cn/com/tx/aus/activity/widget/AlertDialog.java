/*
 * Wraps the platform AlertDialog.Builder behind a chainable API whose buttons take
 * View.OnClickListener. builder() must be called first, because every setter writes to the builder
 * it creates. show() builds and shows the dialog and keeps it, so click callbacks can hand the
 * pressed button's view to the listener.
 */
package cn.com.tx.aus.activity.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框: builder() 之后设置标题、内容和按钮, 再 show()
 */
public class AlertDialog {
	private final Context context;
	private android.app.AlertDialog.Builder builder;
	private android.app.AlertDialog dialog;

	public AlertDialog(Context context) {
		this.context = context;
	}

	/**
	 * Calling builder() again discards any earlier settings.
	 */
	public AlertDialog builder() {
		builder = new android.app.AlertDialog.Builder(context);
		return this;
	}

	public AlertDialog setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		builder.setMessage(msg);
		return this;
	}

	public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		builder.setPositiveButton(text, click(listener));
		return this;
	}

	public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		builder.setNegativeButton(text, click(listener));
		return this;
	}

	/**
	 * Adapts a View listener to a dialog listener; a null listener gives a no-op, and the platform
	 * still dismisses the dialog on click.
	 */
	private DialogInterface.OnClickListener click(final View.OnClickListener listener) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				if (listener != null) {
					// dialog is set by show(), which runs before any click, and getButton(which)
					// maps the pressed button constant to its view.
					listener.onClick(dialog.getButton(which));
				}
			}
		};
	}

	public void show() {
		dialog = builder.show();
	}
}
