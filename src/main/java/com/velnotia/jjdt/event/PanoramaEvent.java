/*
 * A separate event type that adds nothing to the fields inherited from BaseMessageEvent.
 */
package com.velnotia.jjdt.event;

public class PanoramaEvent extends BaseMessageEvent {
}
