package app.drm;

import com.netflix.mediaclient.util.Ref2Adapter;

import java.nio.ByteBuffer;
import java.util.UUID;

// The DRM key data of the device.
public abstract class AchievementService {

    // Init data of the key request: a 'pssh' box (ISO/IEC 23001-7) for the DRM scheme with no payload.
    public static final byte[] requestData = buildRequestData();

    private static byte[] buildRequestData() {
        Ref2Adapter.initialize();
        UUID scheme = Ref2Adapter.DRM_UUID;
        ByteBuffer box = ByteBuffer.allocate(32);
        box.putInt(32);
        box.putInt(0x70737368);
        box.putInt(0);
        box.putLong(scheme.getMostSignificantBits());
        box.putLong(scheme.getLeastSignificantBits());
        box.putInt(0);
        return box.array();
    }
}
