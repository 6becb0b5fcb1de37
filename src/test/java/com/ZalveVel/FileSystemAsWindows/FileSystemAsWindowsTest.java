/*
 * Robolectric tests drive the file-browsing activity through its grid. Each test gets a freshly
 * set-up activity; helpers read listed names from grid items and tap entries by name, reaching a
 * folder by tapping each path component from the root. A per-test temporary folder supplies known
 * contents for checking listings, type icons, toasts and menu items.
 */
package com.ZalveVel.FileSystemAsWindows;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileSystemAsWindowsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private FileSystemAsWindows activity;
	private GridView grid;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(FileSystemAsWindows.class).setup().get();
		grid = activity.findViewById(R.id.GridView01);
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++)
			names.add((String) grid.getItemAtPosition(i));
		return names;
	}

	/**
	 * Clicks by name with the adapter's item id, which equals the position.
	 */
	private void tap(String name) {
		int position = names().indexOf(name);
		grid.performItemClick(null, position, grid.getItemIdAtPosition(position));
	}

	// Taps down from "/" to the folder.
	private void open(File folder) throws Exception {
		// A Path iterates its names without the root, so /tmp/x taps tmp then x; the canonical
		// form resolves links so each step names a real listed entry.
		for (Path part : folder.getCanonicalFile().toPath())
			tap(part.toString());
	}

	private int icon(Drawable drawable) {
		// Robolectric records the resource a drawable came from, so icons compare by id.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void startListsRoot() {
		assertTrue(grid.isShown());
		// Order must match File.list exactly.
		assertEquals(Arrays.asList(new File("/").list()), names());
	}

	@Test
	public void iconsByType() throws Exception {
		// Index 0 becomes a folder, 1 to 5 plain files and 6 a link; icons holds the expected
		// drawable at the same index.
		String[] order = { "d", "x.jpg", "y.MP3", "z.xml", "w.wav", "README", "link" };
		tmp.newFolder("d");
		for (int i = 1; i < 6; i++)
			tmp.newFile(order[i]);
		// A dangling link is neither a file nor a folder.
		Files.createSymbolicLink(new File(tmp.getRoot(), "link").toPath(), new File("missing").toPath());
		open(tmp.getRoot());
		int[] icons = { R.drawable.file, R.drawable.jpgb, R.drawable.mp3, R.drawable.avi, R.drawable.wmv,
				R.drawable.other, R.drawable.file3 };
		for (int i = 0; i < order.length; i++) {
			// A null convertView makes the adapter build a fresh view.
			TextView view = (TextView) grid.getAdapter().getView(names().indexOf(order[i]), null, grid);
			assertEquals(order[i], view.getText().toString());
			// Slot 1 is the top drawable.
			assertEquals(order[i], icons[i], icon(view.getCompoundDrawables()[1]));
		}
	}

	@Test
	public void tapOnFolderListsItAndTapOnFileKeepsGrid() throws Exception {
		tmp.newFile("a.txt");
		open(tmp.getRoot());
		assertEquals(Arrays.asList("a.txt"), names());
		ListAdapter adapter = grid.getAdapter();
		tap("a.txt");
		assertEquals("This is only a file!", ShadowToast.getTextOfLatestToast());
		// The same adapter shows a file tap did not reload the grid.
		assertSame(adapter, grid.getAdapter());
	}

	@Test
	public void emptyFolder() throws Exception {
		open(tmp.getRoot());
		assertEquals("No file", ShadowToast.getTextOfLatestToast());
		assertEquals(0, grid.getCount());
	}

	@Test
	public void backGoesUpAndStaysAtRoot() throws Exception {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem back = menu.findItem(1);
		MenuItem exit = menu.findItem(2);
		assertEquals("回到上级", back.getTitle());
		assertEquals(R.drawable.ic_menu_back, icon(back.getIcon()));
		assertEquals("退出软件", exit.getTitle());
		assertEquals(R.drawable.ic_menu_recent_history, icon(exit.getIcon()));

		// Back at the root keeps the root listing.
		shadowOf(activity).clickMenuItem(1);
		assertEquals(Arrays.asList(new File("/").list()), names());
		tmp.newFolder("a");
		open(new File(tmp.getRoot(), "a"));
		shadowOf(activity).clickMenuItem(1);
		// Back from a lists its parent, the temp root.
		assertEquals(Arrays.asList("a"), names());
	}

	@Test
	public void exitFinishes() {
		shadowOf(activity).clickMenuItem(2);
		assertTrue(activity.isFinishing());
	}
}
