/*
 * Each test starts from face A on an emptied database. save() drives the add screen as the list
 * opens it: it clicks the opener, builds AddMemoActivity from the intent started for a result,
 * fills in title and content, taps save and hands the result back to the list's activity. listed()
 * reads the visible texts of the record list, three per memo (title, content, time). The last test
 * works on the DAO directly to pin down sort order and replace-on-insert.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.cocos2dx.javascript.activity.AddMemoActivity;
import org.cocos2dx.javascript.data.db.AppDatabase;
import org.cocos2dx.javascript.data.db.dao.MemoDao;
import org.cocos2dx.javascript.data.db.table.Memo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Planting records from face A's first tab: adding memos, editing and deleting one, and the
 * rules the list rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantingRecordTest {
    private BackendServer backend;
    private Activity main;

    @Before
    public void faceA() throws Exception {
        ChannelSDK.channel = "official";
        backend = StartApp.backend(1, 1);
        // The database is a process singleton, kept across tests in one sandbox: start empty.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        main = StartApp.launch();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens the add screen from the view, fills it in, saves and hands the result back. */
    private void save(View opener, String title, String content) throws Exception {
        opener.performClick();
        // Pops the start-for-result request, so its intent can carry the result back below.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // settle runs over a second of real time, so each save gets a later update time.
        Activity add = StartApp.settle(Robolectric.buildActivity(AddMemoActivity.class, started.intent).setup().get());
        ((EditText) add.findViewById(R.id.titleEt)).setText(title);
        ((EditText) add.findViewById(R.id.contentEt)).setText(content);
        add.findViewById(R.id.successTv).performClick();
        assertTrue(add.isFinishing());
        // Delivers the add screen's result code and data to main under the original request
        // intent, as the system would, and the idle lets the list refresh.
        shadowOf(main).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View list() {
        return main.findViewById(R.id.recordRv);
    }

    /** Title, content and time of each listed memo, top down. */
    private List<String> listed() {
        return StartApp.texts(list());
    }

    @Test
    public void addedMemosAreListedNewestFirstAndABlankTitleGetsThePlaceholder() throws Exception {
        // The list starts empty because setup cleared every table.
        assertEquals(Arrays.asList(), listed());
        save(main.findViewById(R.id.addFl), "  ", "watered the tomatoes");
        save(main.findViewById(R.id.addFl), "Basil", "sowed basil");
        List<String> texts = listed();
        // Texts 2 and 5 are the times, which depend on the clock and are skipped; the blank "  "
        // title shows the placeholder, and two memos give 2 × 3 = 6 texts.
        assertEquals(Arrays.asList("Basil", "sowed basil", "这里是标题", "watered the tomatoes"),
                Arrays.asList(texts.get(0), texts.get(1), texts.get(3), texts.get(4)));
        assertEquals(6, texts.size());
    }

    @Test
    public void tappingAMemoEditsItAndEmptyingItsContentDeletesIt() throws Exception {
        save(main.findViewById(R.id.addFl), "Roses", "pruned");
        // Opening from the first row edits that memo: three texts mean there is still one memo.
        save(((ViewGroup) list()).getChildAt(0), "Roses", "pruned and fed");
        assertEquals(Arrays.asList("Roses", "pruned and fed"), listed().subList(0, 2));
        assertEquals(3, listed().size());
        // Content of a single space deletes the memo, leaving the list empty.
        save(((ViewGroup) list()).getChildAt(0), "Roses", " ");
        assertEquals(Arrays.asList(), listed());
    }

    @Test
    public void aMemoWithoutUpdateTimeSortsLastAndInsertWithItsIdReplacesIt() {
        MemoDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).memoDao();
        Memo undated = new Memo();
        undated.title = "undated";
        dao.insert(undated);
        Memo dated = new Memo();
        dated.title = "dated";
        dated.updateTime = 5L;
        dao.insert(dated);
        // The memo with updateTime 5 comes before the one with none.
        List<Memo> all = dao.getAllByDateDesc();
        assertEquals("dated", all.get(0).title);
        assertEquals("undated", all.get(1).title);
        Memo again = all.get(1);
        again.title = "undated, edited";
        // Inserting the fetched memo again with its id replaces it: the count stays 2 and the new
        // title is read back.
        dao.insert(again);
        all = dao.getAllByDateDesc();
        assertEquals(2, all.size());
        assertEquals("undated, edited", all.get(1).title);
    }
}
