/*
 * Launches the activity the manifest marks as launcher and prints its title's texts. It then
 * clicks each of three tabs in turn, waits until that page's list has at least one row, and prints
 * the tab's texts prefixed with '== ' followed by the page's texts. The list rows are prefixed
 * with '* '. It relies on the stub server and F.user that RunSupport sets before each test.
 */
package cn.com.tx.aus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.lordelia.aus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (mvn test -Dtest=Start): with the stub server and the signed-in user of
 * RunSupport, launches the manifest's launcher activity and prints what each of its tabs shows.
 */
public class Start extends RunSupport {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The intent names the MAIN/LAUNCHER activity. Its class is loaded by name and built with
		// setup(), which runs create, start and resume.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		print(activity.findViewById(R.id.title), "");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		// tabs[i] and lists[i] go together: clicking tab i should show page i, whose list has id
		// lists[i].
		int[] tabs = { R.id.fragment_tab_1, R.id.fragment_tab_2, R.id.fragment_tab_3 };
		int[] lists = { R.id.recommed, R.id.list, R.id.pinnedListView };
		for (int i = 0; i < 3; i++) {
			View tab = activity.findViewById(tabs[i]);
			tab.performClick();
			View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
			AdapterView<?> list = (AdapterView<?>) page.findViewById(lists[i]);
			// Fails after ten seconds if the list never gets a row, so an empty page stops the run
			// instead of printing nothing.
			until(() -> list.getChildCount() > 0);
			print(tab, "== ");
			print(page, "");
		}
	}

	/** Prints the visible texts under view, a line each. */
	private static void print(View view, String prefix) {
		// A hidden view is skipped together with all its children, so only what is visible is
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only TextViews that hold text are printed, which includes buttons and edit fields since
		// they extend TextView.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(prefix + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children of an AdapterView are rows, so their texts get '* '. Everywhere else
				// the caller's prefix is passed down, so every text inside a tab gets '== '.
				print(((ViewGroup) view).getChildAt(i), view instanceof AdapterView ? "* " : prefix);
			}
		}
	}
}
