package com.core.imosys.data.network.model;

/**
 * Only named as the element type of a list in the download service.
 */
public class InstagramTag {
}
