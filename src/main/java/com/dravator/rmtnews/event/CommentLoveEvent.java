package com.dravator.rmtnews.event;

/**
 * Posted on the event bus when a comment's like button is tapped. isLike is 1 to like the
 * comment and 0 to take the like back; newsId is the news the comment belongs to.
 */
public class CommentLoveEvent {

    private long newsId;

    private long commentId;

    private int isLike;

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
