/*
 * Opens the 答疑 tool through openTool, checks its local list of four questions, and follows its
 * edit button to SubmitQAActivity. Submitting is checked twice: an empty question is refused with
 * a toast, and a filled one adds exactly one entry to StubServer's recorded questions, with the
 * text under "contents" and the phone under "contact".
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.EmotionQAActivity;
import com.dalterix.app.activity.SubmitQAActivity;
import com.dalterix.server.StubServer;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The local Q&A list and submitting a question to the server. */
public class QATest extends AppTestBase {

    @Test
    public void qaListLeadsToSubmitWhichSendsQuestion() {
        EmotionQAActivity qa = launch(openTool(QA, EmotionQAActivity.class));
        assertEquals("答疑", title(qa));
        RecyclerView list = qa.findViewById(R.id.recycler);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("和喜欢的人聊天总是冷场怎么办？", text(row(list, 0), R.id.tv_question));
        qa.findViewById(R.id.edit).performClick();

        SubmitQAActivity submit = launch(waitForStarted(SubmitQAActivity.class));
        // The count is taken before submitting, so the new entry is found at index before,
        // whatever earlier tests left on the stub server.
        int before = StubServer.questions().size();
        submit.findViewById(R.id.tv_submit).performClick();
        waitForToast("问题不能为空哦！");
        ((EditText) submit.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) submit.findViewById(R.id.et_content)).setText("第一次约会去哪里好？");
        submit.findViewById(R.id.tv_submit).performClick();
        waitForToast("问题提交成功！");
        List<Map<String, String>> questions = StubServer.questions();
        assertEquals(before + 1, questions.size());
        assertEquals("第一次约会去哪里好？", questions.get(before).get("contents"));
        assertEquals("13800000000", questions.get(before).get("contact"));
    }
}
