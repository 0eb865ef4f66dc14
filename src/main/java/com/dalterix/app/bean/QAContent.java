/*
 * Value set only through its four-argument constructor, as TestDataUtil.getQaList does for each
 * row; there, headImg is an android.resource address rather than a web link.
 */
package com.dalterix.app.bean;

/**
 * One question and its answer, with the asker's avatar and name.
 */
public class QAContent {
    private String headImg;
    private String userName;
    private String question;
    private String answer;

    public QAContent(String headImg, String userName, String question, String answer) {
        this.headImg = headImg;
        this.userName = userName;
        this.question = question;
        this.answer = answer;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
