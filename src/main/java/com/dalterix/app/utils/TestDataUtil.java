package com.dalterix.app.utils;

import com.dalterix.app.R;
import com.dalterix.app.base.MyApplication;
import com.dalterix.app.bean.QAContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The local Q&A rows shown by the emotion Q&A screen.
 */
public class TestDataUtil {

    public static List<QAContent> getQaList() {
        // The avatar is the app's own user icon, as a resource address.
        String headImg = "android.resource://" + MyApplication.getInstance().getPackageName() + "/" + R.mipmap.user_icon;
        List<QAContent> list = new ArrayList<>();
        list.add(new QAContent(headImg, "小雨", "和喜欢的人聊天总是冷场怎么办？",
                "多问开放式的问题，聊对方感兴趣的事，认真回应对方的感受，话题自然会多起来。"));
        list.add(new QAContent(headImg, "阿杰", "吵架之后谁应该先道歉？",
                "先冷静下来，谁先开口都不丢人。说清楚自己的感受，也听听对方的想法，比争输赢更重要。"));
        list.add(new QAContent(headImg, "晴天", "异地恋怎么维持感情？",
                "保持固定的联系习惯，分享日常小事，约好见面的时间，让彼此都有期待。"));
        list.add(new QAContent(headImg, "木木", "怎么判断对方是不是也喜欢我？",
                "看对方是否主动找你聊天、记得你说过的话、愿意为你花时间，这些比一句话更可靠。"));
        return list;
    }
}
