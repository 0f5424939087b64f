/*
 * Empty class; it declares no fields or methods.
 */
package com.torretro.dangjian.data.review.result;

public class ReviewDetail {
}
