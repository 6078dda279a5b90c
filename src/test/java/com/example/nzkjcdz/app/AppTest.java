/*
 * Checks what App has set up once Robolectric created it as the Application: the static instance
 * and context, a GreenDAO session over the cdw.db database, and the default refresh header and
 * footer a SmartRefreshLayout picks up.
 */
package com.example.nzkjcdz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.example.nzkjcdz.db.PreferenceInfoDao;
import com.example.nzkjcdz.ui.site.bean.PreferenceInfo;
import com.example.nzkjcdz.utils.CustomHeader;
import com.example.nzkjcdz.utils.FooterHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startOpensDatabaseAndRegistersRefreshCreators() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertSame(app.getApplicationContext(), App.getContext());

        PreferenceInfoDao dao = app.daoSession.getPreferenceInfoDao();
        // A null id lets the DAO assign one; insert returns it.
        long id = dao.insert(new PreferenceInfo(null, true, false, true, 2, 1));
        // Empties the DAO's cache of entities, so load reads the row back from the database
        // instead of returning the object just inserted.
        dao.detachAll();
        PreferenceInfo read = dao.load(id);
        assertTrue(read.getIsParking());
        assertTrue(read.getIsTime());
        assertEquals(2, read.getStateType());
        assertEquals(1, read.getOperate());
        assertTrue(app.getDatabasePath("cdw.db").exists());

        // Built with no header or footer set, so these come from creators App registered.
        SmartRefreshLayout layout = new SmartRefreshLayout(app);
        assertTrue(layout.getRefreshHeader() instanceof CustomHeader);
        assertTrue(layout.getRefreshFooter() instanceof FooterHeader);
    }
}
