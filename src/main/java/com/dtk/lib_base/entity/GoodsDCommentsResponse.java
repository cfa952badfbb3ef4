/*
 * Carries the data of the details/comments reply, which ApiHelper.getGoodsComments delivers inside
 * a BaseResult. Gson sets every private field by its name, so both nested types have getters only.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' comments and the keyword tags counted over them.
 */
public class GoodsDCommentsResponse {

    private List<Keyword> keywords;
    private List<Comment> comments;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public static class Keyword {
        private String name;
        /**
         * The server's count for this tag, taken as given; nothing here sums or checks it.
         */
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    public static class Comment {
        private String nick;
        private String content;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        private String date;

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
