/*
 * Robolectric tests that store share and visit drafts through greenDAO DAOs, read them back
 * through a freshly opened session, delete one and check what remains. The save helpers serialize
 * a bean to JSON with fastjson into the entity's text column. The read helpers filter, parse that
 * JSON back and render each row as "id:content" for comparison with an expected list. Every
 * session opens the same "hxyc.db" file, so a new session sees rows written by an earlier one
 * rather than entities cached in that session.
 */
package com.ixrario.app.ui.model.greendao;

import com.alibaba.fastjson.JSON;
import com.ixrario.app.ui.model.greendao.dao.DaoMaster;
import com.ixrario.app.ui.model.greendao.dao.DaoSession;
import com.ixrario.app.ui.model.greendao.dao.PoorVisitDao;
import com.ixrario.app.ui.model.greendao.dao.WorkShareListDao;
import com.ixrario.app.ui.model.greendao.entity.PoorVisit;
import com.ixrario.app.ui.model.greendao.entity.WorkShareList;
import com.ixrario.app.ui.model.help.mypairing.NotesBean;
import com.ixrario.app.ui.model.share.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Share drafts and visit drafts: drafts stored, listed and removed through the DAOs
 * the way the screens do it.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /** Opens the database as HxycApp.initDatabase does. */
    private DaoSession openSession() {
        // Each call builds a new helper and session on the same file name; the cursor factory is
        // null, so the default one is used.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "hxyc.db", null);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void shareDraftsListNewestFirstAndAnUploadedOneIsDeleted() {
        WorkShareListDao dao = openSession().getWorkShareListDao();
        // Two drafts for one account, plus a third for another account whose later send time would
        // sort it first if the account filter failed.
        saveShareDraft(dao, "13800000001", "r1", "第一条", new Date(1000));
        saveShareDraft(dao, "13800000001", "r2", "第二条", new Date(2000));
        saveShareDraft(dao, "13800000002", "r3", "别人的", new Date(3000));

        // ShareFragment.loadShares (a new session, as after a restart)
        dao = openSession().getWorkShareListDao();
        // Sorted by send time descending, 2000 before 1000; r3 at 3000 is excluded because its
        // account differs.
        assertEquals("[r2:第二条, r1:第一条]", shareDrafts(dao, "13800000001").toString());

        // ShareExperiencesAdapter: after the upload the draft with the share's id is deleted
        WorkShareList uploaded = dao.queryBuilder()
                .where(WorkShareListDao.Properties.RecordId.eq("r2"))
                .build()
                .unique();
        // The entity carries the key the database assigned at insert, which is what delete matches
        // on; unique() would throw if two rows shared the record id.
        dao.delete(uploaded);
        assertEquals("[r1:第一条]", shareDrafts(openSession().getWorkShareListDao(), "13800000001").toString());
    }

    @Test
    public void visitDraftsListPerFamilyAndAPublishedOneIsDeleted() {
        // Two drafts for family f1 and one for f2; f2's draft must not appear in f1's list.
        PoorVisitDao dao = openSession().getPoorVisitDao();
        saveVisitDraft(dao, "f1", "f1_1", "走访一");
        saveVisitDraft(dao, "f1", "f1_2", "走访二");
        saveVisitDraft(dao, "f2", "f2_1", "另一家");

        // VisitActivity.loadVisits
        dao = openSession().getPoorVisitDao();
        // No ordering is requested, so the expected order is the order the rows come back in, here
        // the order they were inserted.
        assertEquals("[f1_1:走访一, f1_2:走访二]", visitDrafts(dao, "f1").toString());

        // VisitActivity.submitVisit's onSuccess deletes the published draft
        PoorVisit published = dao.queryBuilder().where(PoorVisitDao.Properties.Family_id_times.eq("f1_1")).unique();
        dao.delete(published);
        assertEquals("[f1_2:走访二]", visitDrafts(openSession().getPoorVisitDao(), "f1").toString());
    }

    /** As ShareReleaseActivity stores an offline share. */
    private void saveShareDraft(WorkShareListDao dao, String phone, String recordId, String content, Date sendTime) {
        ShareBean shareBean = new ShareBean();
        shareBean.set_id(recordId);
        shareBean.setContent(content);
        WorkShareList workShare = new WorkShareList();
        // A null id lets the database assign the key on insert, and greenDAO writes it back to the
        // entity.
        workShare.setId(null);
        workShare.setSendTime(sendTime);
        workShare.setStatus(1);
        workShare.setRecordId(recordId);
        // The whole ShareBean is stored as JSON; shareDrafts reads only its content back.
        workShare.setData(JSON.toJSONString(shareBean));
        workShare.setLoginAccount(phone);
        dao.insert(workShare);
    }

    private List<String> shareDrafts(WorkShareListDao dao, String phone) {
        List<WorkShareList> list = dao.queryBuilder()
                .where(WorkShareListDao.Properties.LoginAccount.eq(phone))
                .orderDesc(WorkShareListDao.Properties.SendTime).list();
        List<String> shown = new ArrayList<>();
        for (WorkShareList loader : list) {
            // The share's text comes from parsing the stored JSON, not from a column.
            shown.add(loader.getRecordId() + ":" + JSON.parseObject(loader.getData(), ShareBean.class).getContent());
        }
        return shown;
    }

    /** As VisitsReleaseActivity stores a visit kept offline. */
    private void saveVisitDraft(PoorVisitDao dao, String familyId, String familyIdTimes, String content) {
        NotesBean notesBean = new NotesBean();
        notesBean.setContent(content);
        PoorVisit poorVisit = new PoorVisit();
        poorVisit.setFamily_id_times(familyIdTimes);
        poorVisit.setId(null);
        poorVisit.setCread_times(new Date());
        poorVisit.setVisit_json(JSON.toJSONString(notesBean));
        poorVisit.setImg_Type("0");
        // The account is fixed; visitDrafts filters only on the family id.
        poorVisit.setCurrentAccount("13800000001");
        poorVisit.setCurrent_family_id(familyId);
        poorVisit.setUpdate_state(1);
        // save inserts because the key is null, and would update the row if a key were set.
        dao.save(poorVisit);
    }

    private List<String> visitDrafts(PoorVisitDao dao, String familyId) {
        List<PoorVisit> list = dao.queryBuilder()
                .where(PoorVisitDao.Properties.Current_family_id.eq(familyId))
                .list();
        List<String> shown = new ArrayList<>();
        for (PoorVisit childBean : list) {
            shown.add(childBean.getFamily_id_times() + ":"
                    + JSON.parseObject(childBean.getVisit_json(), NotesBean.class).getContent());
        }
        return shown;
    }
}
