/*
 * Robolectric tests for BaseDAO's generic storage. CRUD inserts a row or replaces the one with the
 * same key, getAll and getAllByActive read a whole table, getById filters on one column, and
 * delete removes rows through a where clause. Each test builds entities in memory, stores them
 * with CRUD and reads them back through the DAO. Several entities' field names differ from their
 * column names, and the tests query those columns by their stored names.
 */
package com.bit.lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bit.padamyar.object.ContactEntity;
import com.bit.padamyar.object.DailyProgramEntity;
import com.bit.padamyar.object.HighlightEntity;
import com.bit.padamyar.object.ImageEntity;
import com.bit.padamyar.object.PlaylistEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BaseDAOTest {

	/**
	 * The exact row counts asserted below rely on each test starting from empty tables.
	 */
	private final BaseDAO dao = new BaseDAO(RuntimeEnvironment.getApplication());

	/**
	 * The name is derived from idx, e.g. idx 2 gives "h2", so a read-back name shows which row was
	 * found.
	 */
	private static HighlightEntity highlight(int idx, String desc, int active) {
		HighlightEntity h = new HighlightEntity();
		h.idx = idx;
		h.name = "h" + idx;
		h.desc = desc;
		h.active = active;
		return h;
	}

	@Test
	public void crudUpdatesBySameKeyAndActiveLeavesInactiveOut() {
		dao.CRUD(highlight(1, "first", 1));
		// Same idx 1 again: CRUD must replace the row rather than add one, so the table ends with
		// two rows, not three, and the apostrophe in the new desc must survive the write.
		dao.CRUD(highlight(1, "DJ's pick", 1));
		dao.CRUD(highlight(2, "hidden", 0));
		ArrayList<HighlightEntity> all = dao.getAll(HighlightEntity.class);
		assertEquals(2, all.size());
		// Only the row with active 1 comes back; idx 2, stored with active 0, is left out.
		ArrayList<HighlightEntity> active = dao.getAllByActive(HighlightEntity.class);
		assertEquals(1, active.size());
		assertEquals(Integer.valueOf(1), active.get(0).idx);
		assertEquals("h1", active.get(0).name);
		assertEquals("DJ's pick", active.get(0).desc);
	}

	@Test
	public void renamedColumnsAndBooleanRoundTrip() {
		DailyProgramEntity d = new DailyProgramEntity();
		d.idx = 1;
		d.order = 7;
		dao.CRUD(d);
		// The order field is queried through its column name orderfield, and getById takes the
		// value as a string.
		assertEquals(7, dao.getById(DailyProgramEntity.class, "orderfield", "7").get(0).order);

		PlaylistEntity p = new PlaylistEntity();
		p.idx = 3;
		p.des = "Most requested";
		p.isplaying = true;
		dao.CRUD(p);
		// des is stored in the description column; the boolean isplaying is read back as true and,
		// after a second CRUD of the same row, as false.
		PlaylistEntity read = dao.getById(PlaylistEntity.class, "description", "Most requested")
				.get(0);
		assertTrue(read.isplaying);
		read.isplaying = false;
		dao.CRUD(read);
		assertFalse(dao.getById(PlaylistEntity.class, "idx", "3").get(0).isplaying);

		ContactEntity c = new ContactEntity();
		c.contact_id = 9;
		c.contact_title = "Studio";
		dao.CRUD(c);
		// ContactEntity's key field contact_id is looked up through the idx column.
		assertEquals("Studio", dao.getById(ContactEntity.class, "idx", "9").get(0).contact_title);
	}

	@Test
	public void getByIdFindsImagesByDjColumn() {
		int[][] rows = { { 1, 5 }, { 2, 5 }, { 3, 6 } };
		for (int[] r : rows) {
			ImageEntity i = new ImageEntity();
			i.id = r[0];
			i.idx = r[1];
			i.imgUrl = "img" + r[0];
			dao.CRUD(i);
		}
		// ImageEntity keeps its own id in id and the DJ key in idx, stored as djidx; two of the
		// three rows carry 5.
		ArrayList<ImageEntity> dj5 = dao.getById(ImageEntity.class, "djidx", "5");
		assertEquals(2, dj5.size());
		for (ImageEntity i : dj5) {
			assertEquals(Integer.valueOf(5), i.idx);
			assertEquals("img" + i.id, i.imgUrl);
		}
	}

	@Test
	public void deleteWithAndWithoutWhereClause() {
		for (int i = 1; i <= 3; i++) {
			dao.CRUD(highlight(i, "d", 1));
		}
		// Removes only the row with idx 2 through a parameterised where clause.
		dao.delete(HighlightEntity.class, "idx=?", new String[] { "2" });
		ArrayList<HighlightEntity> left = dao.getAll(HighlightEntity.class);
		assertEquals(2, left.size());
		assertTrue(dao.getById(HighlightEntity.class, "idx", "2").isEmpty());
		// A null where clause and null arguments clear the whole table.
		dao.delete(HighlightEntity.class, null, null);
		assertTrue(dao.getAll(HighlightEntity.class).isEmpty());
	}
}
