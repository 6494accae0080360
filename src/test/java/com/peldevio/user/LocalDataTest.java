/*
 * Checks the local search-history store through DataManager. Three keywords are saved, one name
 * twice with a later time, and then rows are counted, read in order, filtered by a where clause
 * with an order, and finally cleared.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.SearchHistory_Info;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local database (com.d.a.a_2) as DataManager drives it: save, find where ... order by, update where, delete all. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    /**
     * Builds an unsaved history entry whose update time is the given milliseconds, so that entries
     * saved in sequence can be told apart by time.
     */
    private static SearchHistory_Info keyword(String name, long time) {
        SearchHistory_Info info = new SearchHistory_Info();
        info.setSearch_name(name);
        info.setUpdate_at(new Date(time));
        return info;
    }

    @Test
    public void searchHistoryIsSavedFoundUpdatedAndCleared() {
        DataManager<SearchHistory_Info> history = new DataManager<SearchHistory_Info>(SearchHistory_Info.class);
        history.setSearchHistoryToAppDB(keyword("火锅", 1000L));
        history.setSearchHistoryToAppDB(keyword("咖啡", 2000L));
        // The same name saved a second time with a later time; the count below expects this to
        // refresh the stored row rather than add a third.
        history.setSearchHistoryToAppDB(keyword("火锅", 3000L));

        // Two rows: two distinct names, even though three saves were made.
        assertEquals(2, history.getListFromAppDB().size());
        assertEquals("火锅", history.getListFromAppDB().get(0).getSearch_name());
        // The where clause and the order are passed as raw SQL fragments; only the one row named
        // 咖啡 matches.
        assertEquals(1, history.getListFromAppDB(" search_name='咖啡' ", "update_at desc").size());

        // Clearing takes the entry class and is expected to leave the table empty.
        history.cleanToAppDB(SearchHistory_Info.class);
        assertTrue(history.getListFromAppDB().isEmpty());
    }
}
