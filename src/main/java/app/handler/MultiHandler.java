/*
 * Routes many unrelated operations through one class. Each constructor records a kind and stores
 * one delegate in target, and most instance methods cast target to the type they need, so a method
 * works only on an instance built with the matching constructor. The largest path decodes a Data
 * Matrix bit grid: decode collects codewords in placement order, splits them into interleaved
 * blocks, repairs each block with correctErrors, then parses the data segments into text. Other
 * methods forward to auth, ads, analytics, HTTP, binder and settings code. get() reads a
 * flag-overrides file once and caches the result in a static field under a class lock.
 */
package app.handler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import app.ads.AccountLookupRequest;
import app.ads.BannerLoader;

import app.ads.bridge.AccountLookupCallback;
import app.ads.bridge.AdProvider;
import app.ads.bridge.AdSupplier;
import app.ads.bridge.AdTask;
import app.ads.bridge.AuthCall;
import app.ads.bridge.BitReader;
import app.ads.bridge.TokenCallbackAdapter;

import app.analytics.AnalyticsBridge;

import com.google.android.gms.common.api.ApiException;

import app.appset.AppSetIdClient;

import app.auth.AuthApi;
import app.auth.AuthRequest;
import app.auth.AuthResponse;
import app.auth.CallbackStub;
import app.auth.FailureResult;
import app.auth.PatternMatch;
import app.auth.SplitIterator;
import app.auth.SplitStrategy;
import app.auth.TokenCallback;
import app.auth.TokenData;

import app.barcode.BarcodeType;
import app.barcode.BarcodeWriter;
import app.barcode.ChecksumError;
import app.barcode.EncodeOption;
import app.barcode.FormatError;

import app.barcode.common.BitGrid;
import app.barcode.common.DecodedResult;

import app.barcode.datamatrix.CodewordBlock;
import app.barcode.datamatrix.SymbolVersion;
import app.barcode.datamatrix.TextDecoder;

import app.barcode.ean.EanWriter;

import app.barcode.galois.GaloisField;
import app.barcode.galois.ReedSolomonError;

import app.barcode.parser.CodewordReader;

import app.binder.BinderProxy;

import app.clock.ClockSource;

import app.collection.IndexedMap;

import app.credential.SignInCredential;

import app.engine.Engine;

import app.errors.NetworkFailure;

import app.events.EventListener;

import app.http.HttpRequest;
import app.http.UrlConnectionClient;

import app.http.parts.RequestPart;

import app.http.response.HttpResponse;

import app.image.ImageResource;

import app.image.drawable.DrawableResources;

import app.image.options.ImageOptions;

import app.image.transcode.Transcoder;

import app.logging.LogHelper;

import app.model.DebugLog;

import app.parcel.ParcelCompat;

import app.phenotype.Absent;
import app.phenotype.DeviceStorage;
import app.phenotype.FlagOverrides;
import app.phenotype.FlagStore;
import app.phenotype.HermeticOverrides;
import app.phenotype.Maybe;
import app.phenotype.Present;
import app.phenotype.ValueSupplier;

import app.refresh.StatusMapper;
import app.refresh.TokenRefresher;

import app.regex.CompiledPattern;

import app.remote.RemoteCall;

import app.settings.DefaultSettingsTransform;
import app.settings.Settings;
import app.settings.SettingsTransform;
import app.settings.SettingsV3Transform;

import app.tasks.Deferred;
import app.tasks.ErrorCorrector;
import app.tasks.FailureListener;
import app.tasks.Futures;
import app.tasks.TaskContinuation;
import app.tasks.TaskSource;
import app.tasks.TaskUtil;

import app.telemetry.TelemetryClient;
import app.telemetry.TelemetryLogging;
import app.telemetry.TelemetryService;

import app.telemetry.config.TelemetryOptions;

import app.timing.TimingCallback;

import app.token.TypedHolder;

import app.util.EnumValues;

import com.google.android.gms.common.api.Status;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many single-method interfaces at once; an interface method is usable only when target
 * holds the delegate that method casts to.
 */
public class MultiHandler implements Transcoder
                                   , TimingCallback
                                   , AdSupplier
                                   , AdProvider
                                   , RemoteCall
                                   , TaskContinuation
                                   , SplitStrategy<TypedHolder>
                                   , ValueSupplier
                                   , FailureListener
                                   , EventListener
                                   , BarcodeWriter
{
    /**
     * Static slot shared by all callers; volatile makes a write from one thread visible to readers
     * on other threads.
     */
    public static volatile MultiHandler instance;

    /**
     * Fixed at construction; get() switches on it, and it records which constructor filled target.
     */
    public final int kind;

    /**
     * The single delegate; its runtime type must match what the called method casts to, or a
     * ClassCastException follows.
     */
    public Object target;

    /**
     * Kinds 11, 18, 19 and 20 get fresh delegates, and kind 5 leaves target null. Any other number
     * lands in the default branch and gets an empty HashSet, the set that getUnmodifiableView
     * wraps.
     */
    public MultiHandler(int i) {
        kind = i;
        switch (i) {
            case 5: {
                break;
            }
            case 11: {
                target = new HashMap();
                break;
            }
            case 18: {
                // The Reed-Solomon corrector that correctErrors uses, built over the Data Matrix
                // Galois field.
                target = new ErrorCorrector(GaloisField.DATA_MATRIX);
                break;
            }
            case 19: {
                target = new EanWriter();
                break;
            }
            case 20: {
                target = new UrlConnectionClient();
                break;
            }
            default: {
                target = new HashSet();
            }
        }
    }

    /**
     * Kind 13: get() reads this Context when it loads the hermetic overrides file.
     */
    public MultiHandler(Context context) {
        kind = 13;
        target = context;
    }

    /**
     * Kind 3: toBitmapDrawable wraps bitmaps with these Resources.
     */
    public MultiHandler(Resources resources) {
        kind = 3;
        this.target = resources;
    }

    public MultiHandler(androidx.fragment.app.i_2 fragment) {
        kind = 1;
        target = fragment;
    }

    /**
     * Kind 7: getBannerAd builds its request from this loader.
     */
    public MultiHandler(BannerLoader bannerLoader) {
        kind = 7;
        target = bannerLoader;
    }

    public MultiHandler(com.google.android.gms.common.internal.e_2 telemetryData) {
        kind = 8;
        target = telemetryData;
    }

    public MultiHandler(com.google.android.gms.measurement.internal.e_2 measurement) {
        kind = 14;
        target = measurement;
    }

    /**
     * Kind 12: registerCallback, requestLink and startRequest call into this auth API.
     */
    public MultiHandler(AuthApi authApi) {
        kind = 12;
        target = authApi;
    }

    public MultiHandler(AnalyticsBridge analytics) {
        kind = 16;
        target = analytics;
    }

    public MultiHandler(CompiledPattern pattern) {
        kind = 10;
        target = pattern;
    }

    /**
     * Kind 15: scheduleRefreshAfterFailure reaches the token refresher through this object.
     */
    public MultiHandler(Futures futures) {
        kind = 15;
        target = futures;
    }

    /**
     * Kind 17: parseSettings passes this clock to the chosen settings transform.
     */
    public MultiHandler(ClockSource clock) {
        kind = 17;
        target = clock;
    }

    /**
     * Kind 6: both timing callbacks record their metrics on this engine.
     */
    public MultiHandler(Engine engine) {
        kind = 6;
        target = engine;
    }

    /**
     * Kind 9: handleTaskResult uses its fallback source for some failure codes.
     */
    public MultiHandler(AppSetIdClient client) {
        kind = 9;
        target = client;
    }

    public static void sendCredentialResult(MultiHandler multiHandler, AuthResponse response, TypedHolder typedHolder, TokenCallback callback) {
        // A response fails when it needs confirmation or carries a non-empty error message;
        // otherwise it is treated as a token grant.
        boolean failure = response.needsConfirmation || !TextUtils.isEmpty(response.errorMessage);
        if (failure) {
            // A confirmation request gets the fixed status 17012, and an error message is mapped
            // to a status by StatusMapper. The credential, email and tenant id travel with the
            // failure in both cases.
            FailureResult failureResult = new FailureResult(response.needsConfirmation ? new Status(17012, null) : StatusMapper.toStatus(response.errorMessage), response.toCredential(), response.email, response.tenantId);
            Objects.requireNonNull(typedHolder);
            try {
                ((CallbackStub) typedHolder.value).onFailure(failureResult);
            } catch (Exception e) {
                // The stub can throw RemoteException without declaring it
                if (!(e instanceof RemoteException)) {
                    throw e;
                }
                // The holder's extra field supplies the tag and formatter for this log line; any
                // exception other than RemoteException is rethrown unchanged.
                LogHelper logger = (LogHelper) typedHolder.extra;
                Log.e(logger.tag, logger.format("RemoteException when sending failure result with credential", new Object[0]), e);
            }
            return;
        }
        // On success the response's tokens become a Bearer TokenData, and startRequest then looks
        // up the account before the callback hears anything.
        multiHandler.startRequest(new TokenData(response.refreshToken, response.accessToken, Long.valueOf(response.expiresIn), "Bearer"), response.userInfo, response.userId, response.newUser, response.toCredential(), typedHolder, callback);
    }

    public static void sendResult(MultiHandler multiHandler, TokenData tokenData, String userId, Boolean newUser, TypedHolder typedHolder, TokenCallback callback) {
        // Like the success path above, but without user info or credential, which reach
        // startRequest as null.
        multiHandler.startRequest(tokenData, null, userId, newUser, null, typedHolder, callback);
    }

    /**
     * Elapsed time is wall-clock now minus the caller's start; a start of 1000 read at 1250
     * records 250 ms.
     */
    @Override
    public void recordElapsed(int code, long startMillis) {
        ((Engine) target).metrics.recordSuccess(code, System.currentTimeMillis() - startMillis);
    }

    /**
     * Same elapsed-time rule as recordElapsed; only the message is passed through, and the other
     * optional details are null.
     */
    @Override
    public void recordFailure(int code, long startMillis, String message) {
        ((Engine) target).metrics.recordFailure(code, System.currentTimeMillis() - startMillis, null, null, null, message);
    }

    // Reads the codewords in placement order, de-interleaves and corrects the blocks, then decodes the data segments
    public DecodedResult decode(BitGrid grid) throws ChecksumError, FormatError {
        // The reader supplies the symbol version, the bare mapping matrix and a mask of positions
        // already read. The loop below walks that matrix diagonally so that codewords land in
        // codewords[] in order.
        CodewordReader reader = new CodewordReader(grid);
        SymbolVersion version = (SymbolVersion) reader.version;
        int totalCodewords = version.totalCodewords;
        byte[] codewords = new byte[totalCodewords];
        BitGrid mapping = (BitGrid) reader.mappingBits;
        int numRows = mapping.height;
        int numColumns = mapping.width;
        // The placement walk starts at row 4, column 0, and each step moves two rows up and two
        // columns right.
        int row = 4;
        int column = 0;
        int offset = 0;
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        do {
            // Each of the four corner patterns is read at most once, and only when the position
            // and the column count (mod 4 or mod 8) match. After a corner read the walk moves on
            // as a normal diagonal step would.
            if (row == numRows && column == 0 && !corner1Read) {
                codewords[offset] = (byte) reader.readCorner1(numRows, numColumns);
                row -= 2;
                column += 2;
                offset++;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                codewords[offset] = (byte) reader.readCorner2(numRows, numColumns);
                row -= 2;
                column += 2;
                offset++;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                codewords[offset] = (byte) reader.readCorner3(numRows, numColumns);
                row -= 2;
                column += 2;
                offset++;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                codewords[offset] = (byte) reader.readCorner4(numRows, numColumns);
                row -= 2;
                column += 2;
                offset++;
                corner4Read = true;
            } else {
                // Sweep up-right, then down-left
                do {
                    // Positions already covered by a corner or an earlier codeword are skipped,
                    // and positions outside the matrix are passed over without reading.
                    if (row < numRows && column >= 0 && !((BitGrid) reader.readMask).get(column, row)) {
                        codewords[offset] = (byte) reader.readUtah(row, column, numRows, numColumns);
                        offset++;
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                // Moves to the start of the next diagonal, which is then swept in the other
                // direction.
                row++;
                column += 3;
                do {
                    if (row >= 0 && column < numColumns && !((BitGrid) reader.readMask).get(column, row)) {
                        codewords[offset] = (byte) reader.readUtah(row, column, numRows, numColumns);
                        offset++;
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                // Sets up the next up-right sweep. The outer loop ends only once both row and
                // column have run past the matrix.
                row += 3;
                column++;
            }
        } while (row < numRows || column < numColumns);
        // The walk must yield exactly the version's codeword count; a mismatch means the grid is
        // not a valid symbol.
        if (offset != ((SymbolVersion) reader.version).totalCodewords) {
            throw FormatError.getInstance();
        }
        SymbolVersion.ErrorBlocks errorBlocks = version.errorBlocks;
        SymbolVersion.ErrorBlock[] blockArray = errorBlocks.blocks;
        // Adds up the blocks across all block groups so that one flat array can hold them.
        int totalBlocks = 0;
        for (SymbolVersion.ErrorBlock block : blockArray) {
            totalBlocks += block.count;
        }
        CodewordBlock[] dataBlocks = new CodewordBlock[totalBlocks];
        int dataBlocksCount = 0;
        for (SymbolVersion.ErrorBlock block : blockArray) {
            int i = 0;
            while (i < block.count) {
                int numDataCodewords = block.dataCodewords;
                // Each block holds its own data codewords plus the shared error-correction count,
                // with data first.
                int numBlockCodewords = errorBlocks.ecCodewords + numDataCodewords;
                dataBlocks[dataBlocksCount] = new CodewordBlock(numDataCodewords, new byte[numBlockCodewords]);
                i++;
                dataBlocksCount++;
            }
        }
        // Block 0 is taken as the longest. Shorter blocks have one less data codeword, so the
        // first pass fills that many positions round-robin across every block.
        int longerBlocksNumDataCodewords = dataBlocks[0].codewords.length - errorBlocks.ecCodewords;
        int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;
        int rawOffset = 0;
        // Raw codewords are dealt out in turns: with 3 blocks, raw 0, 1 and 2 become position 0 of
        // blocks 0, 1 and 2, and raw 3 becomes position 1 of block 0.
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            int j = 0;
            while (j < dataBlocksCount) {
                dataBlocks[j].codewords[i] = codewords[rawOffset];
                j++;
                rawOffset++;
            }
        }
        // Version 24 has eight longer blocks whose extra codewords are placed differently
        boolean specialVersion = version.versionNumber == 24;
        // One extra data codeword per longer block. Outside version 24 every block takes one,
        // which covers symbols whose blocks are all the same length.
        int numLongerBlocks = specialVersion ? 8 : dataBlocksCount;
        int j = 0;
        while (j < numLongerBlocks) {
            dataBlocks[j].codewords[shorterBlocksNumDataCodewords] = codewords[rawOffset];
            j++;
            rawOffset++;
        }
        int maxLength = dataBlocks[0].codewords.length;
        // The error-correction codewords are then interleaved the same round-robin way until the
        // longest block is full.
        for (int i = longerBlocksNumDataCodewords; i < maxLength; i++) {
            int blockIndex = 0;
            while (blockIndex < dataBlocksCount) {
                // For version 24 the turn starts at block 8 and wraps: with N blocks, turn 0
                // writes block 8 and turn N-8 writes block 0. Blocks past index 7 are one shorter,
                // so they write at i-1.
                int targetBlock = specialVersion ? (blockIndex + 8) % dataBlocksCount : blockIndex;
                int targetIndex = specialVersion && targetBlock > 7 ? i - 1 : i;
                dataBlocks[targetBlock].codewords[targetIndex] = codewords[rawOffset];
                blockIndex++;
                rawOffset++;
            }
        }
        // Every raw codeword must have gone into exactly one block slot.
        if (rawOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }
        // The output holds only data codewords; the error-correction codewords are dropped after
        // repair.
        int totalBytes = 0;
        for (int i = 0; i < totalBlocks; i++) {
            totalBytes += dataBlocks[i].dataCount;
        }
        byte[] resultBytes = new byte[totalBytes];
        for (int i = 0; i < totalBlocks; i++) {
            CodewordBlock dataBlock = dataBlocks[i];
            byte[] blockCodewords = dataBlock.codewords;
            int numDataCodewords = dataBlock.dataCount;
            // Repairs the block in place before its data is read, so any error the corrector
            // cannot fix stops decoding with ChecksumError.
            correctErrors(blockCodewords, numDataCodewords);
            for (int k = 0; k < numDataCodewords; k++) {
                // Data codeword k of block i goes to k*totalBlocks+i, which restores the encoding
                // order. With 2 blocks, block 0 fills 0, 2, 4 and block 1 fills 1, 3, 5.
                resultBytes[k * totalBlocks + i] = blockCodewords[k];
            }
        }
        // Reads the repaired data bytes as a bit stream that every segment decoder below shares.
        BitReader bits = new BitReader(resultBytes, 1);
        StringBuilder result = new StringBuilder(100);
        StringBuilder resultTrailer = new StringBuilder(0);
        ArrayList<byte[]> byteSegments = new ArrayList<>(1);
        // Mode 2 is the default segment, one codeword at a time. Latch codewords change mode and
        // jump to the outer loop, and mode is reset to 2 after every other segment.
        int mode = 2;
        segments:
        do {
            if (mode == 2) {
                boolean upperShift = false;
                do {
                    // A value of 1 to 128 is one character (value minus 1); 66 gives 'A'. With
                    // upper shift pending, 66 gives 193.
                    int oneByte = bits.readBits(8);
                    if (oneByte == 0) {
                        throw FormatError.getInstance();
                    }
                    // After a single character the inner loop is left, which clears upperShift.
                    // The outer loop then re-enters mode 2 while bits remain.
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128;
                        }
                        result.append((char) (oneByte - 1));
                        break;
                    }
                    // 129 sets mode 1, which ends the outer loop, so later codewords are never
                    // decoded.
                    if (oneByte == 129) {
                        mode = 1;
                        continue segments;
                    }
                    // Values 130 to 229 are two digits: 137 gives 7, written as "07" because
                    // values under 10 get a leading zero.
                    if (oneByte <= 229) {
                        int value = oneByte - 130;
                        if (value < 10) {
                            result.append('0');
                        }
                        result.append(value);
                    } else {
                        String macro;
                        switch (oneByte) {
                            case 230:
                                mode = 3;
                                continue segments;
                            case 231:
                                mode = 7;
                                continue segments;
                            case 232:
                                // 232 writes char 29 into the text; 233, 234 and 241 are accepted
                                // but add nothing.
                                result.append((char) 29);
                                continue;
                            case 233:
                            case 234:
                            case 241:
                                continue;
                            case 235:
                                // Shifts only the next single character up by 128. It stays set
                                // across digit pairs until a character uses it.
                                upperShift = true;
                                continue;
                            case 236:
                                macro = "";
                                break;
                            case 237:
                                macro = "";
                                break;
                            case 238:
                                mode = 5;
                                continue segments;
                            case 239:
                                mode = 4;
                                continue segments;
                            case 240:
                                mode = 6;
                                continue segments;
                            default:
                                // 254 is accepted only as the very last codeword. It, or any
                                // unlisted value, anywhere else is a format error.
                                if (oneByte != 254 || bits.available() != 0) {
                                    throw FormatError.getInstance();
                                }
                                continue;
                        }
                        result.append(macro);
                        resultTrailer.insert(0, "");
                    }
                } while (bits.available() > 0);
            } else {
                // The other modes become a segment type through EnumValues.ordinal, and that type
                // picks one of the branches below.
                int segmentType = EnumValues.ordinal(mode);
                if (segmentType == 2) {
                    // This branch uses the C40 tables. Each codeword pair gives three values
                    // through parseTwoBytes, and values 0 to 2 set which set the next value comes
                    // from.
                    int[] cValues = new int[3];
                    int shift = 0;
                    boolean upperShift = false;
                    do {
                        // Stops when one byte is left, since a pair needs two, or when the first
                        // byte is 254.
                        if (bits.available() == 8) {
                            break;
                        }
                        int firstByte = bits.readBits(8);
                        if (firstByte == 254) {
                            break;
                        }
                        TextDecoder.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            // A shifted value is used once and then shift goes back to 0. Shift 1
                            // writes the value itself as a character, plus 128 under upper shift.
                            if (shift != 0) {
                                if (shift == 1) {
                                    if (upperShift) {
                                        result.append((char) (cValue + 128));
                                        upperShift = false;
                                    } else {
                                        result.append((char) cValue);
                                    }
                                } else if (shift == 2) {
                                    char[] shift2Set = TextDecoder.C40_SHIFT2;
                                    if (cValue < shift2Set.length) {
                                        char c = shift2Set[cValue];
                                        if (upperShift) {
                                            result.append((char) (c + 128));
                                            upperShift = false;
                                        } else {
                                            result.append(c);
                                        }
                                    } else if (cValue == 27) {
                                        result.append((char) 29);
                                    } else {
                                        if (cValue != 30) {
                                            throw FormatError.getInstance();
                                        }
                                        upperShift = true;
                                    }
                                } else {
                                    if (shift != 3) {
                                        throw FormatError.getInstance();
                                    }
                                    // Shift set 3 here is computed, not looked up: value 1 gives
                                    // 97 ('a'), or 225 with upper shift pending.
                                    if (upperShift) {
                                        result.append((char) (cValue + 224));
                                        upperShift = false;
                                    } else {
                                        result.append((char) (cValue + 96));
                                    }
                                }
                                shift = 0;
                            } else if (cValue < 3) {
                                shift = cValue + 1;
                            } else {
                                // Basic values of 3 and up are looked up in the table; a value
                                // past its end is a format error.
                                char[] basicSet = TextDecoder.C40_BASIC;
                                if (cValue >= basicSet.length) {
                                    throw FormatError.getInstance();
                                }
                                char c = basicSet[cValue];
                                if (upperShift) {
                                    result.append((char) (c + 128));
                                    upperShift = false;
                                } else {
                                    result.append(c);
                                }
                            }
                        }
                    } while (bits.available() > 0);
                } else if (segmentType == 3) {
                    // Same pair, shift and upper-shift rules as the C40 branch, but with the TEXT
                    // tables. Shift set 3 is a table lookup, so an out-of-range value is rejected.
                    int[] cValues = new int[3];
                    int shift = 0;
                    boolean upperShift = false;
                    do {
                        if (bits.available() == 8) {
                            break;
                        }
                        int firstByte = bits.readBits(8);
                        if (firstByte == 254) {
                            break;
                        }
                        TextDecoder.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            if (shift != 0) {
                                if (shift == 1) {
                                    if (upperShift) {
                                        result.append((char) (cValue + 128));
                                        upperShift = false;
                                    } else {
                                        result.append((char) cValue);
                                    }
                                } else if (shift == 2) {
                                    char[] shift2Set = TextDecoder.TEXT_SHIFT2;
                                    if (cValue < shift2Set.length) {
                                        char c = shift2Set[cValue];
                                        if (upperShift) {
                                            result.append((char) (c + 128));
                                            upperShift = false;
                                        } else {
                                            result.append(c);
                                        }
                                    } else if (cValue == 27) {
                                        result.append((char) 29);
                                    } else {
                                        if (cValue != 30) {
                                            throw FormatError.getInstance();
                                        }
                                        upperShift = true;
                                    }
                                } else {
                                    if (shift != 3) {
                                        throw FormatError.getInstance();
                                    }
                                    char[] shift3Set = TextDecoder.TEXT_SHIFT3;
                                    if (cValue >= shift3Set.length) {
                                        throw FormatError.getInstance();
                                    }
                                    char c = shift3Set[cValue];
                                    if (upperShift) {
                                        result.append((char) (c + 128));
                                        upperShift = false;
                                    } else {
                                        result.append(c);
                                    }
                                }
                                shift = 0;
                            } else if (cValue < 3) {
                                shift = cValue + 1;
                            } else {
                                char[] basicSet = TextDecoder.TEXT_BASIC;
                                if (cValue >= basicSet.length) {
                                    throw FormatError.getInstance();
                                }
                                char c = basicSet[cValue];
                                if (upperShift) {
                                    result.append((char) (c + 128));
                                    upperShift = false;
                                } else {
                                    result.append(c);
                                }
                            }
                        }
                    } while (bits.available() > 0);
                } else if (segmentType == 4) {
                    // Three values per codeword pair, with no shifts. Each value maps straight to
                    // one character from a fixed set of 40.
                    int[] cValues = new int[3];
                    do {
                        if (bits.available() == 8) {
                            break;
                        }
                        int firstByte = bits.readBits(8);
                        if (firstByte == 254) {
                            break;
                        }
                        TextDecoder.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            if (cValue == 0) {
                                result.append('\r');
                            } else if (cValue == 1) {
                                result.append('*');
                            } else if (cValue == 2) {
                                result.append('>');
                            } else if (cValue == 3) {
                                result.append(' ');
                            } else if (cValue < 14) {
                                result.append((char) (cValue + 44));
                            } else if (cValue < 40) {
                                result.append((char) (cValue + 51));
                            } else {
                                throw FormatError.getInstance();
                            }
                        }
                    } while (bits.available() > 0);
                } else if (segmentType == 5) {
                    // Six bits per value, read in groups of four while more than 16 bits remain.
                    // The reader may cross byte boundaries.
                    edifact:
                    while (bits.available() > 16) {
                        for (int i = 0; i < 4; i++) {
                            int edifactValue = bits.readBits(6);
                            if (edifactValue == 31) {
                                // Unlatch: skip to the next byte boundary
                                int bitsLeft = 8 - bits.bitOffset;
                                if (bitsLeft != 8) {
                                    bits.readBits(bitsLeft);
                                }
                                break edifact;
                            }
                            // Values with bit 0x20 clear get 0x40 added: 1 becomes 65 ('A'), while
                            // 32 stays a space.
                            if ((edifactValue & 0x20) == 0) {
                                edifactValue |= 0x40;
                            }
                            result.append((char) edifactValue);
                        }
                        if (bits.available() <= 0) {
                            break;
                        }
                    }
                } else {
                    if (segmentType != 6) {
                        throw FormatError.getInstance();
                    }
                    // The codeword's 1-based position within the data is the seed that
                    // unrandomize255 needs, and it rises by one for each byte read.
                    int codewordPosition = bits.byteOffset + 1;
                    int firstByte = bits.readBits(8);
                    int position = codewordPosition + 1;
                    int count = TextDecoder.unrandomize255(firstByte, codewordPosition);
                    // A length of 0 means the segment runs to the end of the data.
                    if (count == 0) {
                        count = bits.available() / 8;
                    } else if (count >= 250) {
                        count = (count - 249) * 250 + TextDecoder.unrandomize255(bits.readBits(8), position);
                        position++;
                    }
                    // A negative length from the transform is rejected before any array is
                    // allocated. A length longer than the remaining data fails in the loop below.
                    if (count < 0) {
                        throw FormatError.getInstance();
                    }
                    byte[] segmentBytes = new byte[count];
                    int i = 0;
                    while (i < count) {
                        if (bits.available() < 8) {
                            throw FormatError.getInstance();
                        }
                        segmentBytes[i] = (byte) TextDecoder.unrandomize255(bits.readBits(8), position);
                        i++;
                        position++;
                    }
                    // The raw bytes are kept as a segment and also added to the text as
                    // ISO-8859-1, one char per byte.
                    byteSegments.add(segmentBytes);
                    try {
                        result.append(new String(segmentBytes, "ISO8859_1"));
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException("Platform does not support required encoding: "
                                .concat(String.valueOf(e)));
                    }
                }
            }
            // After any non-default segment, decoding goes back to the default mode. The loop ends
            // on mode 1 or when no bits remain.
            mode = 2;
        } while (mode != 1 && bits.available() > 0);
        // Text collected for the trailer goes after everything else.
        if (resultTrailer.length() > 0) {
            result.append(resultTrailer);
        }
        // The byte segment list is null rather than empty when no byte segment was decoded.
        return new DecodedResult(resultBytes, result.toString(), byteSegments.isEmpty() ? null : byteSegments, null);
    }

    /**
     * Repairs one interleaved block in place; the first numDataCodewords entries are data and the
     * rest are error-correction codewords.
     */
    public void correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumError {
        int numCodewords = codewordBytes.length;
        int[] codewordInts = new int[numCodewords];
        for (int i = 0; i < numCodewords; i++) {
            // The mask keeps bytes unsigned, so (byte)-1 becomes 255 as the field arithmetic
            // needs.
            codewordInts[i] = codewordBytes[i] & 0xff;
        }
        try {
            ((ErrorCorrector) target).decode(codewordInts, codewordBytes.length - numDataCodewords);
        } catch (ReedSolomonError e) {
            // Any uncorrectable block becomes a ChecksumError, which decode passes on to its
            // caller.
            throw ChecksumError.getInstance();
        }
        // Only the data part is copied back, which is all decode reads.
        for (int i = 0; i < numDataCodewords; i++) {
            codewordBytes[i] = (byte) codewordInts[i];
        }
    }

    /**
     * Turns some failed app set ID tasks into a fallback fetch or a clearer failure. Successful,
     * canceled and non-ApiException tasks are returned as they are.
     */
    @Override
    public Object handleTaskResult(Deferred task) {
        AppSetIdClient client = (AppSetIdClient) target;
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).status.b;
                // Codes 43001, 43002, 43003 and 17 switch to the client's fallback source instead
                // of failing.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    Exception failure;
                    if (statusCode == 43000) {
                        failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    } else {
                        // Besides 43000, only code 15 gets a rewritten failure; any other code
                        // returns the original failed task.
                        if (statusCode != 15) {
                            return task;
                        }
                        failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                    }
                    // The new task fails with the message chosen above in place of the original
                    // ApiException.
                    task = TaskUtil.forFailure(failure);
                } else {
                    task = client.fallback.fetch();
                }
            }
        }
        return task;
    }

    @Override
    public void scheduleRefreshAfterFailure(Exception failure) {
        // Only network failures reschedule; any other exception is ignored here.
        if (failure instanceof NetworkFailure) {
            LogHelper logger = TokenRefresher.LOG;
            logger.debug("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher refresher = (TokenRefresher) ((Futures) this.target).refresher;
            int interval = (int) refresher.intervalSeconds;
            long nextInterval;
            // Doubles the interval up to 960 seconds, otherwise starts over at 30
            if (interval != 30 && interval != 60 && interval != 120 && interval != 240 && interval != 480) {
                // A stored interval of 960 stays at 960. Any value outside the doubling ladder,
                // whatever it is, starts over at 30.
                nextInterval = interval != 960 ? 30L : 960L;
            } else {
                // Doubles: 30 becomes 60, and 480 becomes 960, the cap.
                long current = refresher.intervalSeconds;
                nextInterval = current + current;
            }
            refresher.intervalSeconds = nextInterval;
            long currentTimeMillis = System.currentTimeMillis();
            // The next refresh time is stored as an absolute wall-clock time, and the posted delay
            // uses the same interval.
            refresher.nextRefreshMillis = refresher.intervalSeconds * 1000L + currentTimeMillis;
            logger.debug("Scheduling refresh for " + refresher.nextRefreshMillis);
            refresher.handler.postDelayed(refresher.refreshTask, refresher.intervalSeconds * 1000L);
        }
    }

    public Settings parseSettings(JSONObject json) throws JSONException {
        int version = json.getInt("settings_version");
        SettingsTransform transform;
        // Only version 3 has its own transform. Any other version logs an error and falls back to
        // default values, and a missing key throws JSONException.
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform();
        } else {
            transform = new SettingsV3Transform();
        }
        // The clock from the kind-17 constructor is passed so the transform can compute times.
        return transform.parse((ClockSource) target, json);
    }

    /**
     * Drives the shared client in a fixed order: open, copy headers, parameters and parts,
     * connect, read status, read body. The finally block always disconnects.
     */
    public HttpResponse executeRequest(HttpRequest request) {
        try {
            // open must come first, because the header, parameter and part copies below fill the
            // client's state for this request.
            try {
                ((UrlConnectionClient) this.target).open(request.getMethod(), request.getUrl(), request.getBody());
                Map<String, String> headers = request.getHeaders();
                DebugLog.log(headers.toString());
                for (String name : headers.keySet()) {
                    // An Expect header, in any letter case, aborts the request before connecting;
                    // disconnect still runs.
                    if (name.equalsIgnoreCase("Expect")) {
                        throw new IllegalStateException("Expect: 100-Continue not supported");
                    }
                    ((UrlConnectionClient) this.target).headers.put(name, headers.get(name));
                }
                Map<String, String> parameters = request.getParameters();
                for (String name : parameters.keySet()) {
                    ((UrlConnectionClient) this.target).parameters.put(name, parameters.get(name));
                }
                for (RequestPart part : request.getParts()) {
                    ((UrlConnectionClient) this.target).parts.add(part);
                }
                ((UrlConnectionClient) this.target).connect();
                UrlConnectionClient client = (UrlConnectionClient) this.target;
                Objects.requireNonNull(client);
                // A failed status read is tried once more. A second IOException leaves through the
                // outer catch.
                try {
                    client.statusCode = client.connection.getResponseCode();
                } catch (IOException e) {
                    // One retry, a second failure propagates
                    client.statusCode = client.connection.getResponseCode();
                }
                int status = ((UrlConnectionClient) this.target).statusCode;
                DebugLog.logf("++ httpStatus : [%s]", Integer.valueOf(status));
                // The body is read before the finally block disconnects, so the response holds its
                // full contents.
                return new HttpResponse(status, ((UrlConnectionClient) this.target).readBody());
            } finally {
                ((UrlConnectionClient) this.target).disconnect();
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves unchanged and undeclared through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public void requestLink(String json, TokenCallback callback) {
        com.google.android.gms.common.internal.d_2.e(json);
        TokenData tokenData = TokenData.fromJson(json);
        // A token that passes isValid is handed over at once with no network call; otherwise its
        // refresh token is used to ask for a new one.
        if (tokenData.isValid()) {
            callback.onToken(tokenData);
            return;
        }
        String refreshToken = tokenData.refreshToken;
        AuthCall call = new AuthCall(refreshToken);
        ((AuthApi) target).refresh(call, new TokenCallbackAdapter(callback));
    }

    /**
     * Sends the stored telemetry data to the remote service as a one-way binder call, then
     * completes the caller's task with a null result.
     */
    @Override
    public void transactParcel(Object client, Object completion) {
        try {
            com.google.android.gms.common.internal.e_2 telemetryData = (com.google.android.gms.common.internal.e_2) this.target;
            com.google.android.gms.common.internal.a_2 gmsClient = (TelemetryClient) client;
            TaskSource source = (TaskSource) completion;
            com.google.android.gms.common.api.a_2<TelemetryOptions> api = TelemetryLogging.API;
            BinderProxy service = (TelemetryService) gmsClient.v();
            // The parcel is recycled in the finally block even when transact throws.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            int parcelFlag = ParcelCompat.FLAG;
            // A leading 0 or 1 tells the receiver whether a telemetry object follows.
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                // One-way transaction, no reply parcel
                service.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The result is set only after transact returns. On any throw it is never set, and the
            // throwable is rethrown.
            source.task.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both arguments must be non-null. The AuthCall keeps this handler and the holder so that the
     * response can be routed back.
     */
    public void registerCallback(AuthRequest request, TypedHolder typedHolder) {
        Objects.requireNonNull(request, "null reference");
        Objects.requireNonNull(typedHolder, "null reference");
        ((AuthApi) this.target).execute(request, new AuthCall(this, typedHolder));
    }

    /**
     * Validates tokens, callback and holder, then looks up the account with the access token.
     * AccountLookupCallback carries every argument, so results reach the caller only after the
     * lookup.
     */
    public void startRequest(TokenData tokenData, String userInfo, String userId, Boolean newUser, SignInCredential credential, TypedHolder typedHolder, TokenCallback callback) {
        Objects.requireNonNull(tokenData, "null reference");
        Objects.requireNonNull(callback, "null reference");
        Objects.requireNonNull(typedHolder, "null reference");
        String accessToken = tokenData.accessToken;
        AccountLookupRequest lookupRequest = new AccountLookupRequest(accessToken);
        ((AuthApi) this.target).lookupAccount(lookupRequest, new AccountLookupCallback(callback, userId, userInfo, newUser, credential, typedHolder, tokenData));
    }

    /**
     * Kind 5 returns whatever target holds. Every other kind treats target as a Context and
     * returns the overrides, loading them only on the first call in the process.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 5:
                return this.target;
            default: {
                Context context = (Context) this.target;
                Object flagLock = FlagStore.LOCK;
                Maybe overrides;
                // The class lock makes the first load happen once; later callers get the cached
                // value, even when it is Absent.
                synchronized (HermeticOverrides.class) {
                    overrides = HermeticOverrides.cached;
                    if (overrides == null) {
                        String type = Build.TYPE;
                        String tags = Build.TAGS;
                        // Overrides are read only when Build.TYPE passes the type check and
                        // Build.TAGS contains dev-keys or test-keys. Otherwise Absent is cached.
                        if (!type.equals("") && !type.equals("userdebug")
                                || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
                            overrides = Absent.INSTANCE;
                        } else {
                            // Where DeviceStorage reports support, the file is read from
                            // device-protected storage, unless the context already points there.
                            if (DeviceStorage.isSupported() && !context.isDeviceProtectedStorage()) {
                                context = context.createDeviceProtectedStorageContext();
                            }
                            // Disk reads and writes are allowed for this thread only while the
                            // file is read. The finally block restores the saved policy.
                            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                            try {
                                StrictMode.allowThreadDiskWrites();
                                File candidate = null;
                                try {
                                    // A failure to get the directory is logged, and then the file
                                    // counts as missing.
                                    candidate = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                                } catch (RuntimeException e) {
                                    Log.e("HermeticFileOverrides", "no data dir", e);
                                }
                                Maybe overridesFile;
                                if (candidate != null && candidate.exists()) {
                                    overridesFile = new Present(candidate);
                                } else {
                                    overridesFile = Absent.INSTANCE;
                                }
                                if (!overridesFile.isPresent()) {
                                    overrides = Absent.INSTANCE;
                                } else {
                                    File file = (File) overridesFile.get();
                                    FlagOverrides parsed;
                                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                                        IndexedMap<String, IndexedMap<String, String>> flags = new IndexedMap<>();
                                        HashMap<String, String> decodedValues = new HashMap<>();
                                        // Each line holds: package, flag name and value, the last two URI-encoded
                                        while (true) {
                                            String line = reader.readLine();
                                            if (line == null) {
                                                break;
                                            }
                                            // The limit of 3 keeps any further spaces inside the
                                            // value. A line with fewer than three parts is logged
                                            // and skipped.
                                            String[] parts = line.split(" ", 3);
                                            if (parts.length != 3) {
                                                Log.e("HermeticFileOverrides", "Invalid: " + line);
                                                continue;
                                            }
                                            String packageName = new String(parts[0]);
                                            String flagName = Uri.decode(new String(parts[1]));
                                            // The cache keyed by the raw value saves decoding
                                            // repeated values.
                                            String value = decodedValues.get(parts[2]);
                                            if (value == null) {
                                                String rawValue = new String(parts[2]);
                                                value = Uri.decode(rawValue);
                                                // A decoded value is cached only if it is under 1024
                                                // chars or decoding returned the same string object,
                                                // which limits the memory held.
                                                if (value.length() < 1024 || value == rawValue) {
                                                    decodedValues.put(rawValue, value);
                                                }
                                            }
                                            // Each package gets one inner map, created on first
                                            // sight. A later line with the same package and flag
                                            // replaces the earlier value.
                                            if (flags.indexOfKey(packageName) < 0) {
                                                flags.put(packageName, new IndexedMap<>());
                                            }
                                            flags.getOrDefault(packageName, null).put(flagName, value);
                                        }
                                        Log.w("HermeticFileOverrides",
                                                "Parsed " + file.toString() + " for Android package "
                                                + context.getPackageName());
                                        parsed = new FlagOverrides(flags);
                                    } catch (IOException e) {
                                        // A read error escapes as a RuntimeException before cached
                                        // is set, so the next call tries again; the finally still
                                        // restores the thread policy.
                                        throw new RuntimeException(e);
                                    }
                                    overrides = new Present(parsed);
                                }
                            } finally {
                                StrictMode.setThreadPolicy(policy);
                            }
                        }
                        // The result is stored while the lock is still held, so other threads see
                        // the finished value.
                        HermeticOverrides.cached = overrides;
                    }
                }
                return overrides;
            }
        }
    }

    /**
     * Builds a banner request from the loader's stored ad config and leaves the other optional
     * arguments null.
     */
    @Override
    public AdTask getBannerAd() {
        BannerLoader loader = (BannerLoader) target;
        return loader.buildRequest(loader.adConfig, null, "BANNER", null, null).build();
    }

    /**
     * Forwards each event name and bundle to the analytics bridge without changing them.
     */
    @Override
    public void onEvent(String name, Bundle params) {
        ((AnalyticsBridge) target).logEvent("", name, params);
    }

    /**
     * The options are ignored; the bitmap is wrapped with the stored Resources.
     */
    @Override
    public ImageResource<BitmapDrawable> toBitmapDrawable(ImageResource<Bitmap> resource, ImageOptions options) {
        return DrawableResources.obtain((Resources) target, resource);
    }

    /**
     * Accepts only UPC-A; every other format throws before any encoding.
     */
    @Override
    public BitGrid encode(String contents, BarcodeType format, int width, int height, Map<EncodeOption, ?> hints) {
        if (format != BarcodeType.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        // A UPC-A code is an EAN-13 code with a leading zero
        return ((EanWriter) target).encode("0".concat(String.valueOf(contents)), BarcodeType.EAN_13, width, height, hints);
    }

    /**
     * Creates a fresh matcher over the input for each iterator, so iterators do not share match
     * state.
     */
    @Override
    public Iterator iterator(TypedHolder splitter, CharSequence sequence) {
        PatternMatch match = ((CompiledPattern) target).matcher(sequence);
        return new SplitIterator(splitter, sequence, match);
    }

    /**
     * The lock is held only while the wrapper is built. The returned set is a read-only view, so
     * later changes to the backing set show through it.
     */
    public Set<HandlerEntry> getUnmodifiableView() {
        synchronized ((Set) this.target) {
            return Collections.unmodifiableSet((Set<HandlerEntry>) this.target);
        }
    }

    /**
     * Valid only on a kind-1 instance, whose target is the fragment.
     */
    public void notifyFragmentReady() {
        ((androidx.fragment.app.i_2) this.target).x_3.g0();
    }

    /**
     * Lets a checked Throwable leave a method that does not declare it. Callers write "throw
     * sneakyThrow(t)" so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable is thrown unchanged.
        throw (T) thrown;
    }
}
