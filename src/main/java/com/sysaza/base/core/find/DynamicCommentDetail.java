/*
 * Pairs one ZoneInfo with a list of CommentInto entries; unlike CommentInto it is not
 * Serializable, and both fields stay null until set.
 */
package com.sysaza.base.core.find;

import java.util.List;

public class DynamicCommentDetail {
    private ZoneInfo moments;

    private List<CommentInto>comment;

    public List<CommentInto> getComment() {
        return comment;
    }

    public ZoneInfo getMoments() {
        return moments;
    }

    public void setComment(List<CommentInto> comment) {
        this.comment = comment;
    }

    public void setMoments(ZoneInfo moments) {
        this.moments = moments;
    }
}
