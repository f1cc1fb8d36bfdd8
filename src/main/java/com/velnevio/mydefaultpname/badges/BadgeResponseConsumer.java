package com.velnevio.mydefaultpname.badges;

import functions.ActionConsumer;

public final class BadgeResponseConsumer implements ActionConsumer {
    public final int kind;
    public final BadgeQrViewModel owner;

    public BadgeResponseConsumer(BadgeQrViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        // Kind 0 expects a QRBadgeResponse and any other kind a Throwable; the wrong object type
        // fails the cast.
        switch (kind) {
            case 0:
                BadgeQrViewModel.handleResponse(owner, (QRBadgeResponse) object);
                return;
            default:
                BadgeQrViewModel.handleError(owner, (Throwable) object);
        }
    }
}
