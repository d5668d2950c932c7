package com.galnovik.tour.snj.entity;

/**
 * 帖子评论.
 */
public class Comment {
}
