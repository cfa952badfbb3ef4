/*
 * Item of the list that ApiHelper.getGoodsQuestions returns.
 */
package com.dtk.lib_base.entity;

/**
 * A question asked about a goods, with its number of answers.
 */
public class GoodsQuestionBean {

    private String question;
    /**
     * Named as the JSON key, because Gson maps fields by their names.
     */
    private int answer_count;

    public String getQuestion() {
        return question;
    }

    public int getAnswer_count() {
        return answer_count;
    }
}
