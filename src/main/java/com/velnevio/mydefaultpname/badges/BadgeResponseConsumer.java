/*
 * Routes an Rx callback to the view model by kind. Kind 0 casts the item to QRBadgeResponse for
 * handleResponse; any other kind casts it to Throwable for handleError, so one class can serve as
 * either the success or the error consumer.
 */
package com.velnevio.mydefaultpname.badges;

import io.reactivex.rxjava3.functions.Consumer;

public final class BadgeResponseConsumer implements Consumer<Object> {
    public final int kind;
    public final BadgeQrViewModel owner;

    public BadgeResponseConsumer(BadgeQrViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                owner.handleResponse((QRBadgeResponse) object);
                return;
            default:
                owner.handleError((Throwable) object);
        }
    }
}
