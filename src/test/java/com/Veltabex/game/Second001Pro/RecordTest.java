/*
 * Checks the save file that a new Play loads at start. With none saved, a 546-byte default is
 * written. A saved record in either layout, the full one or the one without its first byte, comes
 * back through CCRecord with its locks, stars, score and music setting.
 */
package com.Veltabex.game.Second001Pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The save file as the start loads it: defaults when there is none, and both layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	@Test
	public void withNoFileTheDefaultsAreWritten() throws Exception {
		new Play(true);
		byte[] File = Play.File();
		assertEquals(546, File.length);
		assertArrayEquals(new byte[] { (byte) 0xFD, 1, 1, 1, 0, 0 }, Arrays.copyOf(File, 6));
		// Field reads one slot of a stage by difficulty, stage and slot number. By default stage 2
		// of difficulty 0 is open, stage 3 is locked, and the score slot of an unplayed stage
		// holds -1.
		assertEquals(1, Play.Field(File, 0, 2, 0));
		assertEquals(0, Play.Field(File, 0, 3, 0));
		assertEquals(-1, Play.Field(File, 2, 29, 2));
	}

	// Music off, difficulty 1 open with its stage 5, stage 14 with 3 stars and 1234
	private static void Loads(boolean V1_0) throws Exception {
		byte[] Record = Play.Record();
		Record[1] = 0;
		Record[4] = 1;
		// Each difficulty spans 180 bytes after the 6-byte header, 30 stages of 6 bytes each, so
		// this is the lock byte of index 4 in difficulty 1.
		Record[6 + 180 + 4 * 6] = 1;
		Record[6 + 13 * 6 + 1] = 3;
		// The score is little-endian in the stage's last four bytes: 0xD2 + 4 × 256 = 1234.
		Record[6 + 13 * 6 + 2] = (byte) 0xD2;
		Record[6 + 13 * 6 + 3] = 4;
		Record[6 + 13 * 6 + 4] = Record[6 + 13 * 6 + 5] = 0;
		// The older layout is the same array less byte 0, so 545 bytes.
		Play.Save(V1_0 ? Arrays.copyOfRange(Record, 1, 546) : Record);
		Play Game = new Play(true);
		Game.Until("act_difficult_ui0000", 10);
		CCRecord Read = CCSecond.cRecord;
		assertTrue(Read.GetDifficultLock(1) && !Read.GetDifficultLock(2));
		assertTrue(Read.GetStageLock(1, 4) && !Read.GetStageLock(1, 5));
		assertEquals(3, Read.GetStageStarNum(0, 13));
		assertEquals(1234, Read.GetStageScore(0, 13));
		assertFalse(C_OPhoneApp.cLib.getMediaManager().GetMediaStatus());
		assertTrue(C_OPhoneApp.cLib.getMediaManager().GetSoundStatus());
		// the music is off: the menus are silent
		assertEquals(0, Game.Music());
	}

	@Test
	public void v1_1FileLoads() throws Exception {
		Loads(false);
	}

	@Test
	public void v1_0FileWithoutVersionByteLoads() throws Exception {
		Loads(true);
	}
}
