/*
 * Empty marker type that extends Document; HostContext builds on it.
 */
package com.tf.common.api;

public interface Host extends Document {
}
