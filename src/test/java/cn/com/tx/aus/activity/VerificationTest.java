/*
 * Checks VerificationActivity's icons. While F.user has no vId, the card icon opens
 * PostIdcardActivity and the phone icon opens MobileVerifyActivity. Once a vId is set, the card
 * icon starts nothing and only toasts. Back finishes the screen.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.RunSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VerificationTest extends RunSupport {

	@Test
	public void iconsOpenTheChecksUnlessTheIdCardIsVerified() {
		VerificationActivity activity = Robolectric.setupActivity(VerificationActivity.class);
		assertEquals("身份验证", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
		activity.findViewById(R.id.iv_card).performClick();
		assertEquals(PostIdcardActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.iv_phone).performClick();
		assertEquals(MobileVerifyActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// assertNull below holds only because both earlier intents were already taken by
		// getNextStartedActivity.
		F.user.setVId("110101199001011234");
		activity.findViewById(R.id.iv_card).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("身份证已验证成功，无需重复操作", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}
}
