package crypto;

import app.config.ErrorCodeBase;
import app.config.ServerConfig;
import app.msl.crypto.ChannelInfo;
import app.msl.io.EncodingFormat;
import app.msl.io.PayloadCodec;
import com.netflix.msl.MslCryptoException;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/** The crypto context of an entity that authenticates with RSA keys: signs with its private key, verifies with its public key. */
public final class AchievementAgentState extends ChannelInfo {
    static String signatureAlgorithm;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);
        signatureAlgorithm = ServerConfig.decodeString("");
    }

    public final String identity;
    public final PrivateKey privateKey;
    public final PublicKey publicKey;
    public final Count mode;

    public AchievementAgentState(String identity, PrivateKey privateKey, PublicKey publicKey, Count mode) {
        this.identity = identity;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.mode = mode;
    }

    @Override
    public byte[] encrypt(byte[] data, PayloadCodec codec, EncodingFormat format) {
        return data;
    }

    @Override
    public byte[] decrypt(byte[] data, PayloadCodec codec) {
        return data;
    }

    @Override
    public byte[] sign(byte[] data, PayloadCodec codec, EncodingFormat format) throws MslCryptoException {
        if (privateKey == null) throw new MslCryptoException(ErrorCodeBase.SIGN_NOT_SUPPORTED);
        try {
            Signature signer = Signature.getInstance(signatureAlgorithm);
            signer.initSign(privateKey);
            signer.update(data);
            return signer.sign();
        } catch (GeneralSecurityException e) {
            throw new MslCryptoException(ErrorCodeBase.SIGNATURE_ERROR, e);
        }
    }

    @Override
    public boolean verify(byte[] data, byte[] signature, PayloadCodec codec) throws MslCryptoException {
        if (publicKey == null) throw new MslCryptoException(ErrorCodeBase.VERIFY_NOT_SUPPORTED);
        try {
            Signature verifier = Signature.getInstance(signatureAlgorithm);
            verifier.initVerify(publicKey);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (GeneralSecurityException e) {
            throw new MslCryptoException(ErrorCodeBase.SIGNATURE_ERROR, e);
        }
    }
}
