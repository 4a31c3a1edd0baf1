/*
 * Produces a fixed 1099-byte array by search rather than storing it as a literal. A starts from a
 * zero-filled array and walks the indices upward from 0, and sha1_32 supplies the 32-bit value
 * that each step compares with a hard-coded target. Every comparison hashes the whole array,
 * including the positions not yet filled. Each target therefore depends on every byte chosen
 * before it and on all later bytes still being zero, which fixes the order of the steps. The class
 * keeps no fields, so each call to A rebuilds the array from nothing, and sha1_32 keeps nothing
 * between calls.
 */
package com.taldelor.live.publisher;

import java.security.MessageDigest;

/**
 * Declares no fields and only static methods, so it carries no state between calls. The output of
 * A depends only on the constant bounds and targets written into it, never on an argument, the
 * clock or any other outside input.
 */
public class authpack {

    /**
     * Returns the leading 32 bits of the SHA-1 digest of data as a signed int, the quantity that
     * every loop in A compares with its target. The whole array is always hashed, however far A
     * has got in filling it. A fresh MessageDigest is obtained on each call, so one hash never
     * affects the next.
     */
    static public int sha1_32(byte []data) {
        // Stays 0 when anything in the try block throws. A return of 0 can therefore mean either a
        // failed digest or a digest whose first four bytes happen to be zero, and a caller cannot
        // tell the two apart. In A, a failure turns every comparison into a test of its target
        // against 0.
        int ret = 0;
        try {
            // "SHA1" is a name that the standard Java providers accept for SHA-1. If no provider
            // recognised it, getInstance would throw, and the catch below would turn that into a
            // result of 0.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // digest processes the full input in one call and returns the 20-byte SHA-1 value, of
            // which only res[0] to res[3] are used. For A's 1099-byte array, SHA-1 padding adds at
            // least 9 bytes, making 1108. That rounds up to 18 blocks of 64 bytes, so each call
            // here costs 18 compression rounds.
            byte []res = md.digest(data);
            // Packs the first four digest bytes big-endian: res[0] fills bits 31..24 and res[3]
            // fills bits 7..0. The & 0xff stops a byte such as 0xF0 from sign-extending to
            // 0xFFFFFFF0 before the shift. The four shifted parts never overlap, so + gives the
            // same bits as |. When res[0] is 0x80 or above, the top bit is the sign bit: bytes 80
            // 00 00 01 give 0x80000001, read as -2147483647. This is why many of A's targets are
            // negative.
            ret = ((((int)(res[0] & 0xff)) << 24) +
                    (((int)(res[1] & 0xff)) << 16) +
                    (((int)(res[2] & 0xff)) <<  8) +
                    (((int)(res[3] & 0xff)) <<  0));
        } catch (Exception e) {
        }
        // Any Exception raised in the block is caught and dropped, so the method returns ret
        // whether or not the digest was computed. The result is simply whatever the packing step
        // stored, or the initial 0.
        return ret;
    }

    // Rebuilds the data byte by byte: each position is stepped through a range
    // until the first four bytes of the SHA-1 of the whole array match the expected value.
    static public byte[] A() {
        // A single counter serves all 1099 loops. Each loop resets it in its own header and never
        // reads it after it ends, so only the byte stored in data carries a loop's outcome forward
        // to the next one.
        int i;

        // The search relies on Java zero-filling new arrays. Each target corresponds to an array
        // whose positions beyond the current index are still 0, so the array must start all-zero
        // and be filled strictly from index 0 upward. Changing the length, pre-filling any byte or
        // reordering the loops would change every hash from that point on.
        byte []data = new byte[1099];

        // Index 0 is set first, while indices 1 to 1098 are still 0. The range -15 to -12 holds
        // four candidates; each is stored and then the whole array is hashed. Because the store
        // comes before the check, a loop that finds no match ends with its byte at the last value
        // tried, here -12.
        for (i = -15; i < -11; ++i) {
            // Every bound in A lies within -128..127, so the (byte) cast keeps each candidate's
            // value; -15 becomes the byte 0xF1. A bound outside that range would wrap: (byte)128
            // is -128 and (byte)-129 is 127.
            data[0] = (byte)i;
            // break leaves data[0] at the value that produced the match and moves on to index 1
            // with that byte fixed. Every one of the 1098 later hashes includes this byte, so a
            // different choice here would make each later comparison test a different array.
            if (sha1_32(data) == 1743851450) { break; }
        }
        // Thirteen candidates for index 1, from -25 to -13, with -13 kept if none matches. The
        // hash now covers data[0] as chosen above, so this target is reachable only when that
        // earlier choice hit its own target.
        for (i = -25; i < -12; ++i) {
            data[1] = (byte)i;
            if (sha1_32(data) == 2077237562) { break; }
        }
        // Four candidates, 98 to 101. Each trial is one full SHA-1 pass of 18 blocks over all 1099
        // bytes, so this loop costs at most four passes.
        for (i = 98; i < 102; ++i) {
            // The candidate must be stored before hashing because sha1_32 reads the array, not i.
            // Hashing before the store would test the previous candidate, or the initial zero on
            // the first trial.
            data[2] = (byte)i;
            if (sha1_32(data) == -922730252) { break; }
        }
        // Twenty-five candidates, 101 to 125, with 125 kept on a miss. The loop keeps the lowest
        // value whose hash matches. Because the target covers only 32 bits, a wider range changes
        // the result only if a lower value happens to match as well.
        for (i = 101; i < 126; ++i) {
            data[3] = (byte)i;
            if (sha1_32(data) == -1275529617) { break; }
        }
        // Nine values for index 4, -67 to -59, tried in ascending order; the first match ends the
        // search.
        for (i = -67; i < -58; ++i) {
            data[4] = (byte)i;
            if (sha1_32(data) == -690014643) { break; }
        }
        // The range holds only -3, so the body runs once and data[5] becomes -3 whether or not the
        // hash matches. The comparison only decides whether the loop exits by break or by its own
        // test, and both leave the same byte.
        for (i = -3; i < -2; ++i) {
            data[5] = (byte)i;
            if (sha1_32(data) == 2056339583) { break; }
        }
        // Fourteen candidates, -100 to -87. Like every loop in A, it reads only its own bounds,
        // its own target and the array as the loops before it left it.
        for (i = -100; i < -86; ++i) {
            data[6] = (byte)i;
            if (sha1_32(data) == -1605476784) { break; }
        }
        // Twenty-nine candidates, 1 to 29. Zero is not in the range, so data[7] cannot keep its
        // initial value; even without a match it ends at 29.
        for (i = 1; i < 30; ++i) {
            data[7] = (byte)i;
            if (sha1_32(data) == 1457536074) { break; }
        }
        // Thirteen values for index 8, 11 to 23, at most 13 × 18 = 234 compression blocks of
        // hashing.
        for (i = 11; i < 24; ++i) {
            data[8] = (byte)i;
            if (sha1_32(data) == 1849863068) { break; }
        }
        // Twenty-three candidates for index 9, 68 to 90, with 90 left in place on a miss.
        for (i = 68; i < 91; ++i) {
            data[9] = (byte)i;
            if (sha1_32(data) == -1445572151) { break; }
        }
        // Six candidates, 2 to 7. At this point indices 11 to 1098 are still zero in every hash.
        for (i = 2; i < 8; ++i) {
            data[10] = (byte)i;
            if (sha1_32(data) == 1765041866) { break; }
        }
        for (i = 79; i < 100; ++i) {
            data[11] = (byte)i;
            if (sha1_32(data) == 1537604029) { break; }
        }
        // Starts at -128, the smallest byte value, and stops before -117, giving eleven
        // candidates. Starting any lower would wrap in the cast: -129 becomes 127.
        for (i = -128; i < -117; ++i) {
            data[12] = (byte)i;
            if (sha1_32(data) == -1777205883) { break; }
        }
        for (i = -64; i < -53; ++i) {
            data[13] = (byte)i;
            if (sha1_32(data) == -1953929393) { break; }
        }
        // Twenty candidates, -4 to 15, including 0. Storing 0 rebuilds exactly the array that
        // index 13's loop hashed when it broke, so the hash equals that target, -1953929393, not
        // 1628837980. When index 13 matched, 0 cannot end this loop.
        for (i = -4; i < 16; ++i) {
            data[14] = (byte)i;
            if (sha1_32(data) == 1628837980) { break; }
        }
        // Fifteen candidates, -94 to -80, with -80 kept if nothing matches.
        for (i = -94; i < -79; ++i) {
            data[15] = (byte)i;
            if (sha1_32(data) == -473660788) { break; }
        }
        // Twenty-six values, -7 to 18, spanning zero. The zero trial reproduces the array matched
        // at index 15 and its hash, -473660788, which differs from 590317179, so that trial is
        // passed over when index 15 broke on its match.
        for (i = -7; i < 19; ++i) {
            data[16] = (byte)i;
            if (sha1_32(data) == 590317179) { break; }
        }
        for (i = 89; i < 104; ++i) {
            data[17] = (byte)i;
            if (sha1_32(data) == -1652307744) { break; }
        }
        // Sixteen candidates, -102 to -87, for index 18.
        for (i = -102; i < -86; ++i) {
            data[18] = (byte)i;
            if (sha1_32(data) == 2017661789) { break; }
        }
        // Sixteen values, -86 to -71; a miss leaves data[19] at -71.
        for (i = -86; i < -70; ++i) {
            data[19] = (byte)i;
            if (sha1_32(data) == 1757363789) { break; }
        }
        for (i = 8; i < 30; ++i) {
            data[20] = (byte)i;
            if (sha1_32(data) == -121920590) { break; }
        }
        // Thirty values, -85 to -56, one of the wider searches: up to thirty passes of 18 blocks
        // each before index 22 is reached.
        for (i = -85; i < -55; ++i) {
            data[21] = (byte)i;
            if (sha1_32(data) == -1013990038) { break; }
        }
        // Ten candidates, -113 to -104.
        for (i = -113; i < -103; ++i) {
            data[22] = (byte)i;
            if (sha1_32(data) == -1769570777) { break; }
        }
        // Twenty-seven values, -127 to -101. The range starts one above the byte minimum, so -128
        // is never tried for index 23.
        for (i = -127; i < -100; ++i) {
            data[23] = (byte)i;
            if (sha1_32(data) == 1384243356) { break; }
        }
        // Ten candidates, -37 to -28.
        for (i = -37; i < -27; ++i) {
            data[24] = (byte)i;
            if (sha1_32(data) == 864774522) { break; }
        }
        // Only three candidates: 30, 31 and 32. If neither 30 nor 31 matches, 32 is stored and
        // kept whatever its own comparison gives.
        for (i = 30; i < 33; ++i) {
            data[25] = (byte)i;
            if (sha1_32(data) == -1945562483) { break; }
        }
        // Twenty-eight values, -11 to 16. The zero trial hashes to index 25's target -1945562483
        // rather than 1683787520, so it cannot be kept after a match there.
        for (i = -11; i < 17; ++i) {
            data[26] = (byte)i;
            if (sha1_32(data) == 1683787520) { break; }
        }
        // Twenty candidates, 43 to 62, with 62 as the no-match value.
        for (i = 43; i < 63; ++i) {
            data[27] = (byte)i;
            if (sha1_32(data) == 676273799) { break; }
        }
        for (i = 57; i < 70; ++i) {
            data[28] = (byte)i;
            if (sha1_32(data) == -879422368) { break; }
        }
        for (i = 76; i < 94; ++i) {
            data[29] = (byte)i;
            if (sha1_32(data) == 698903155) { break; }
        }
        // Twenty-seven candidates, -22 to 4, with 0 among them. As in each range that spans zero,
        // 0 rebuilds the previous matched array and its hash, 698903155, which is not 1057686169.
        for (i = -22; i < 5; ++i) {
            data[30] = (byte)i;
            if (sha1_32(data) == 1057686169) { break; }
        }
        for (i = 74; i < 89; ++i) {
            data[31] = (byte)i;
            if (sha1_32(data) == -160831057) { break; }
        }
        for (i = 40; i < 59; ++i) {
            data[32] = (byte)i;
            if (sha1_32(data) == 132952428) { break; }
        }
        // Sixteen values, 4 to 19, for index 33.
        for (i = 4; i < 20; ++i) {
            data[33] = (byte)i;
            if (sha1_32(data) == -490072808) { break; }
        }
        for (i = 6; i < 23; ++i) {
            data[34] = (byte)i;
            if (sha1_32(data) == -89427526) { break; }
        }
        // Fourteen values, -59 to -46.
        for (i = -59; i < -45; ++i) {
            data[35] = (byte)i;
            if (sha1_32(data) == 1908039383) { break; }
        }
        for (i = -82; i < -67; ++i) {
            data[36] = (byte)i;
            if (sha1_32(data) == 952511626) { break; }
        }
        for (i = 32; i < 46; ++i) {
            data[37] = (byte)i;
            if (sha1_32(data) == 1216271726) { break; }
        }
        // Eight candidates, 115 to 122.
        for (i = 115; i < 123; ++i) {
            data[38] = (byte)i;
            if (sha1_32(data) == 349452222) { break; }
        }
        for (i = 63; i < 72; ++i) {
            data[39] = (byte)i;
            if (sha1_32(data) == -571574272) { break; }
        }
        for (i = 77; i < 95; ++i) {
            data[40] = (byte)i;
            if (sha1_32(data) == 1734553004) { break; }
        }
        // Ends at 127, the largest byte value. The bound is < 128, so i never reaches 128, whose
        // cast would give -128 and repeat a value from the bottom of the byte range.
        for (i = 120; i < 128; ++i) {
            data[41] = (byte)i;
            if (sha1_32(data) == 1998730071) { break; }
        }
        for (i = -64; i < -47; ++i) {
            data[42] = (byte)i;
            if (sha1_32(data) == -1187251611) { break; }
        }
        // Eighteen values, -121 to -104, for index 43.
        for (i = -121; i < -103; ++i) {
            data[43] = (byte)i;
            if (sha1_32(data) == 168157264) { break; }
        }
        for (i = -86; i < -66; ++i) {
            data[44] = (byte)i;
            if (sha1_32(data) == 1808372659) { break; }
        }
        for (i = -52; i < -35; ++i) {
            data[45] = (byte)i;
            if (sha1_32(data) == -556280455) { break; }
        }
        for (i = 72; i < 81; ++i) {
            data[46] = (byte)i;
            if (sha1_32(data) == -1930296572) { break; }
        }
        // Starts at 0, which leaves data[47] as it already was. The first hash therefore repeats
        // index 46's target, -1930296572, which differs from -496668719, so after a match at index
        // 46 the search moves on to 1. Thirteen values in all, 0 to 12.
        for (i = 0; i < 13; ++i) {
            data[47] = (byte)i;
            if (sha1_32(data) == -496668719) { break; }
        }
        for (i = -5; i < 14; ++i) {
            data[48] = (byte)i;
            if (sha1_32(data) == -1206603086) { break; }
        }
        for (i = 33; i < 46; ++i) {
            data[49] = (byte)i;
            if (sha1_32(data) == -362234227) { break; }
        }
        // Five candidates, 9 to 13.
        for (i = 9; i < 14; ++i) {
            data[50] = (byte)i;
            if (sha1_32(data) == -610810318) { break; }
        }
        for (i = -93; i < -75; ++i) {
            data[51] = (byte)i;
            if (sha1_32(data) == 676103784) { break; }
        }
        for (i = 63; i < 81; ++i) {
            data[52] = (byte)i;
            if (sha1_32(data) == 1981712745) { break; }
        }
        for (i = 36; i < 55; ++i) {
            data[53] = (byte)i;
            if (sha1_32(data) == -308298404) { break; }
        }
        for (i = -107; i < -96; ++i) {
            data[54] = (byte)i;
            if (sha1_32(data) == -2001715008) { break; }
        }
        // Five candidates, -51 to -47.
        for (i = -51; i < -46; ++i) {
            data[55] = (byte)i;
            if (sha1_32(data) == -1393967019) { break; }
        }
        for (i = 50; i < 62; ++i) {
            data[56] = (byte)i;
            if (sha1_32(data) == -1385781487) { break; }
        }
        for (i = 5; i < 25; ++i) {
            data[57] = (byte)i;
            if (sha1_32(data) == -1991740264) { break; }
        }
        // Six values, -8 to -3. The bound stops below zero, so data[58] always ends negative.
        for (i = -8; i < -2; ++i) {
            data[58] = (byte)i;
            if (sha1_32(data) == -1440282804) { break; }
        }
        for (i = -72; i < -62; ++i) {
            data[59] = (byte)i;
            if (sha1_32(data) == 1327302977) { break; }
        }
        for (i = 77; i < 88; ++i) {
            data[60] = (byte)i;
            if (sha1_32(data) == -1286986683) { break; }
        }
        for (i = 113; i < 127; ++i) {
            data[61] = (byte)i;
            if (sha1_32(data) == -1067438211) { break; }
        }
        for (i = -73; i < -58; ++i) {
            data[62] = (byte)i;
            if (sha1_32(data) == 637580910) { break; }
        }
        for (i = 82; i < 103; ++i) {
            data[63] = (byte)i;
            if (sha1_32(data) == 970409391) { break; }
        }
        for (i = -81; i < -71; ++i) {
            data[64] = (byte)i;
            if (sha1_32(data) == -1226586304) { break; }
        }
        // Thirteen values, -8 to 4. The zero trial gives index 64's hash, -1226586304, not
        // -1121659305, and is skipped when that loop matched.
        for (i = -8; i < 5; ++i) {
            data[65] = (byte)i;
            if (sha1_32(data) == -1121659305) { break; }
        }
        for (i = -80; i < -64; ++i) {
            data[66] = (byte)i;
            if (sha1_32(data) == 1960985538) { break; }
        }
        for (i = -95; i < -77; ++i) {
            data[67] = (byte)i;
            if (sha1_32(data) == -461306372) { break; }
        }
        // Twenty-eight candidates, 68 down to 58 are not included: the range runs 58 to 85, with
        // 85 kept on a miss.
        for (i = 58; i < 86; ++i) {
            data[68] = (byte)i;
            if (sha1_32(data) == -1379061039) { break; }
        }
        for (i = 96; i < 121; ++i) {
            data[69] = (byte)i;
            if (sha1_32(data) == -1677396488) { break; }
        }
        for (i = 85; i < 105; ++i) {
            data[70] = (byte)i;
            if (sha1_32(data) == 1185927095) { break; }
        }
        // Twenty-nine values, -107 to -79.
        for (i = -107; i < -78; ++i) {
            data[71] = (byte)i;
            if (sha1_32(data) == -788155950) { break; }
        }
        for (i = 106; i < 119; ++i) {
            data[72] = (byte)i;
            if (sha1_32(data) == -429608212) { break; }
        }
        for (i = -58; i < -35; ++i) {
            data[73] = (byte)i;
            if (sha1_32(data) == -906682701) { break; }
        }
        for (i = 51; i < 66; ++i) {
            data[74] = (byte)i;
            if (sha1_32(data) == 2017360651) { break; }
        }
        // Fourteen candidates, -65 to -52.
        for (i = -65; i < -51; ++i) {
            data[75] = (byte)i;
            if (sha1_32(data) == 1791874731) { break; }
        }
        for (i = 50; i < 63; ++i) {
            data[76] = (byte)i;
            if (sha1_32(data) == 395490544) { break; }
        }
        for (i = 15; i < 34; ++i) {
            data[77] = (byte)i;
            if (sha1_32(data) == 1416903372) { break; }
        }
        for (i = 85; i < 107; ++i) {
            data[78] = (byte)i;
            if (sha1_32(data) == 1625907871) { break; }
        }
        for (i = 64; i < 74; ++i) {
            data[79] = (byte)i;
            if (sha1_32(data) == -1872189462) { break; }
        }
        for (i = 104; i < 116; ++i) {
            data[80] = (byte)i;
            if (sha1_32(data) == 1681309158) { break; }
        }
        for (i = 95; i < 121; ++i) {
            data[81] = (byte)i;
            if (sha1_32(data) == 108924749) { break; }
        }
        // Two candidates: -62, then -61. If -62 misses, -61 is stored and kept whatever the second
        // comparison says, so a single real test decides this byte.
        for (i = -62; i < -60; ++i) {
            data[82] = (byte)i;
            if (sha1_32(data) == 521318767) { break; }
        }
        // Five values, 83 to 87.
        for (i = 83; i < 88; ++i) {
            data[83] = (byte)i;
            if (sha1_32(data) == 241456295) { break; }
        }
        for (i = 17; i < 41; ++i) {
            data[84] = (byte)i;
            if (sha1_32(data) == -2090259704) { break; }
        }
        for (i = 76; i < 96; ++i) {
            data[85] = (byte)i;
            if (sha1_32(data) == -778790981) { break; }
        }
        // Either -93 or -92. As in every two-value range, the outcome depends only on whether the
        // first value matches.
        for (i = -93; i < -91; ++i) {
            data[86] = (byte)i;
            if (sha1_32(data) == -1353042624) { break; }
        }
        for (i = 15; i < 21; ++i) {
            data[87] = (byte)i;
            if (sha1_32(data) == -978683213) { break; }
        }
        for (i = 27; i < 44; ++i) {
            data[88] = (byte)i;
            if (sha1_32(data) == -28956562) { break; }
        }
        for (i = -128; i < -107; ++i) {
            data[89] = (byte)i;
            if (sha1_32(data) == -323973587) { break; }
        }
        for (i = 62; i < 86; ++i) {
            data[90] = (byte)i;
            if (sha1_32(data) == 1453917392) { break; }
        }
        // Five candidates, -44 to -40.
        for (i = -44; i < -39; ++i) {
            data[91] = (byte)i;
            if (sha1_32(data) == -1490811839) { break; }
        }
        // Thirty-one candidates, -106 to -76, the widest kind of range in A. The worst case is 31
        // passes, or 558 compression blocks, for this one byte.
        for (i = -106; i < -75; ++i) {
            data[92] = (byte)i;
            if (sha1_32(data) == -606925413) { break; }
        }
        for (i = -69; i < -52; ++i) {
            data[93] = (byte)i;
            if (sha1_32(data) == -1353467991) { break; }
        }
        for (i = 96; i < 118; ++i) {
            data[94] = (byte)i;
            if (sha1_32(data) == -1827214984) { break; }
        }
        for (i = 80; i < 91; ++i) {
            data[95] = (byte)i;
            if (sha1_32(data) == -323105910) { break; }
        }
        for (i = 29; i < 46; ++i) {
            data[96] = (byte)i;
            if (sha1_32(data) == 1550469251) { break; }
        }
        for (i = -128; i < -113; ++i) {
            data[97] = (byte)i;
            if (sha1_32(data) == 368779107) { break; }
        }
        // Sixteen values, -22 to -7, all negative.
        for (i = -22; i < -6; ++i) {
            data[98] = (byte)i;
            if (sha1_32(data) == -217364793) { break; }
        }
        for (i = -42; i < -21; ++i) {
            data[99] = (byte)i;
            if (sha1_32(data) == 267739360) { break; }
        }
        for (i = -120; i < -107; ++i) {
            data[100] = (byte)i;
            if (sha1_32(data) == -1279758416) { break; }
        }
        // Either -23 or -22; a miss on -23 settles data[101] at -22.
        for (i = -23; i < -21; ++i) {
            data[101] = (byte)i;
            if (sha1_32(data) == -2056410087) { break; }
        }
        // Four values, 0 to 3. The first trial, 0, hashes to index 101's target, -2056410087, when
        // that loop matched. That is not -1027025217, so at least the trial of 1 follows.
        for (i = 0; i < 4; ++i) {
            data[102] = (byte)i;
            if (sha1_32(data) == -1027025217) { break; }
        }
        for (i = -62; i < -36; ++i) {
            data[103] = (byte)i;
            if (sha1_32(data) == 813378898) { break; }
        }
        for (i = -47; i < -35; ++i) {
            data[104] = (byte)i;
            if (sha1_32(data) == -207035614) { break; }
        }
        // Either -78 or -77. Only the first comparison can change the outcome.
        for (i = -78; i < -76; ++i) {
            data[105] = (byte)i;
            if (sha1_32(data) == 1753100779) { break; }
        }
        for (i = -85; i < -76; ++i) {
            data[106] = (byte)i;
            if (sha1_32(data) == -2014221146) { break; }
        }
        // Ten candidates, 94 to 103.
        for (i = 94; i < 104; ++i) {
            data[107] = (byte)i;
            if (sha1_32(data) == -2004843756) { break; }
        }
        for (i = 65; i < 83; ++i) {
            data[108] = (byte)i;
            if (sha1_32(data) == 717312971) { break; }
        }
        // Either -92 or -91, decided by the test on -92 alone.
        for (i = -92; i < -90; ++i) {
            data[109] = (byte)i;
            if (sha1_32(data) == -1024107661) { break; }
        }
        for (i = 102; i < 115; ++i) {
            data[110] = (byte)i;
            if (sha1_32(data) == 852654222) { break; }
        }
        for (i = -57; i < -34; ++i) {
            data[111] = (byte)i;
            if (sha1_32(data) == 603237011) { break; }
        }
        for (i = 26; i < 47; ++i) {
            data[112] = (byte)i;
            if (sha1_32(data) == -2017508369) { break; }
        }
        for (i = -128; i < -114; ++i) {
            data[113] = (byte)i;
            if (sha1_32(data) == 1112354748) { break; }
        }
        for (i = 44; i < 64; ++i) {
            data[114] = (byte)i;
            if (sha1_32(data) == -758193138) { break; }
        }
        // Ten values, 118 to 127, reaching the top of the byte range without overflowing the cast.
        for (i = 118; i < 128; ++i) {
            data[115] = (byte)i;
            if (sha1_32(data) == -1230665057) { break; }
        }
        // Eighteen values, -12 to 5, including 0. That trial reproduces index 115's matched hash,
        // -1230665057, rather than -2009360951.
        for (i = -12; i < 6; ++i) {
            data[116] = (byte)i;
            if (sha1_32(data) == -2009360951) { break; }
        }
        for (i = 67; i < 81; ++i) {
            data[117] = (byte)i;
            if (sha1_32(data) == 332980111) { break; }
        }
        // Five candidates, 75 to 79.
        for (i = 75; i < 80; ++i) {
            data[118] = (byte)i;
            if (sha1_32(data) == 1648633166) { break; }
        }
        // Twelve values, -8 to 3, including 0. The zero trial equals index 118's target,
        // 1648633166, so it cannot be the match for -1620645176.
        for (i = -8; i < 4; ++i) {
            data[119] = (byte)i;
            if (sha1_32(data) == -1620645176) { break; }
        }
        for (i = -84; i < -60; ++i) {
            data[120] = (byte)i;
            if (sha1_32(data) == -858839916) { break; }
        }
        for (i = 5; i < 32; ++i) {
            data[121] = (byte)i;
            if (sha1_32(data) == -1815426533) { break; }
        }
        for (i = -20; i < -12; ++i) {
            data[122] = (byte)i;
            if (sha1_32(data) == 914168944) { break; }
        }
        for (i = 78; i < 99; ++i) {
            data[123] = (byte)i;
            if (sha1_32(data) == -1253382195) { break; }
        }
        // Seven candidates, 73 to 79.
        for (i = 73; i < 80; ++i) {
            data[124] = (byte)i;
            if (sha1_32(data) == -418271513) { break; }
        }
        for (i = -62; i < -42; ++i) {
            data[125] = (byte)i;
            if (sha1_32(data) == -1294049479) { break; }
        }
        for (i = 40; i < 56; ++i) {
            data[126] = (byte)i;
            if (sha1_32(data) == -1999550261) { break; }
        }
        for (i = -101; i < -85; ++i) {
            data[127] = (byte)i;
            if (sha1_32(data) == -1169767926) { break; }
        }
        for (i = 79; i < 86; ++i) {
            data[128] = (byte)i;
            if (sha1_32(data) == -1336266842) { break; }
        }
        // Twenty-one values, 104 to 124.
        for (i = 104; i < 125; ++i) {
            data[129] = (byte)i;
            if (sha1_32(data) == -516915933) { break; }
        }
        for (i = 13; i < 35; ++i) {
            data[130] = (byte)i;
            if (sha1_32(data) == -1380778806) { break; }
        }
        for (i = 35; i < 44; ++i) {
            data[131] = (byte)i;
            if (sha1_32(data) == 857946492) { break; }
        }
        for (i = 42; i < 59; ++i) {
            data[132] = (byte)i;
            if (sha1_32(data) == -315967449) { break; }
        }
        // Twenty-eight candidates, 54 to 81, with 81 kept on a miss.
        for (i = 54; i < 82; ++i) {
            data[133] = (byte)i;
            if (sha1_32(data) == 1657592124) { break; }
        }
        for (i = -106; i < -86; ++i) {
            data[134] = (byte)i;
            if (sha1_32(data) == -444828095) { break; }
        }
        for (i = 39; i < 58; ++i) {
            data[135] = (byte)i;
            if (sha1_32(data) == 1722154905) { break; }
        }
        for (i = 24; i < 42; ++i) {
            data[136] = (byte)i;
            if (sha1_32(data) == 506917972) { break; }
        }
        for (i = 13; i < 37; ++i) {
            data[137] = (byte)i;
            if (sha1_32(data) == -1774787238) { break; }
        }
        for (i = 4; i < 23; ++i) {
            data[138] = (byte)i;
            if (sha1_32(data) == 1568254743) { break; }
        }
        // Eight values, -58 to -51.
        for (i = -58; i < -50; ++i) {
            data[139] = (byte)i;
            if (sha1_32(data) == -257852325) { break; }
        }
        for (i = -32; i < -18; ++i) {
            data[140] = (byte)i;
            if (sha1_32(data) == 731824574) { break; }
        }
        for (i = 43; i < 63; ++i) {
            data[141] = (byte)i;
            if (sha1_32(data) == -1639704596) { break; }
        }
        for (i = -77; i < -61; ++i) {
            data[142] = (byte)i;
            if (sha1_32(data) == -761246565) { break; }
        }
        for (i = -77; i < -57; ++i) {
            data[143] = (byte)i;
            if (sha1_32(data) == -1834801453) { break; }
        }
        for (i = -82; i < -71; ++i) {
            data[144] = (byte)i;
            if (sha1_32(data) == 387154637) { break; }
        }
        for (i = -64; i < -43; ++i) {
            data[145] = (byte)i;
            if (sha1_32(data) == -1629333668) { break; }
        }
        for (i = -99; i < -84; ++i) {
            data[146] = (byte)i;
            if (sha1_32(data) == -1161362098) { break; }
        }
        // Eight candidates, -107 to -100.
        for (i = -107; i < -99; ++i) {
            data[147] = (byte)i;
            if (sha1_32(data) == -1033082802) { break; }
        }
        for (i = -85; i < -63; ++i) {
            data[148] = (byte)i;
            if (sha1_32(data) == 1072043577) { break; }
        }
        for (i = -27; i < -19; ++i) {
            data[149] = (byte)i;
            if (sha1_32(data) == -1686821665) { break; }
        }
        // Sixteen values, from the byte minimum -128 up to -113.
        for (i = -128; i < -112; ++i) {
            data[150] = (byte)i;
            if (sha1_32(data) == -1915617518) { break; }
        }
        for (i = 82; i < 94; ++i) {
            data[151] = (byte)i;
            if (sha1_32(data) == 1234309765) { break; }
        }
        for (i = 55; i < 67; ++i) {
            data[152] = (byte)i;
            if (sha1_32(data) == -551325431) { break; }
        }
        for (i = 108; i < 124; ++i) {
            data[153] = (byte)i;
            if (sha1_32(data) == 2116286458) { break; }
        }
        for (i = 113; i < 124; ++i) {
            data[154] = (byte)i;
            if (sha1_32(data) == -1505589648) { break; }
        }
        for (i = 92; i < 117; ++i) {
            data[155] = (byte)i;
            if (sha1_32(data) == -1289712194) { break; }
        }
        for (i = 34; i < 45; ++i) {
            data[156] = (byte)i;
            if (sha1_32(data) == 1662558876) { break; }
        }
        for (i = 102; i < 125; ++i) {
            data[157] = (byte)i;
            if (sha1_32(data) == 1290669689) { break; }
        }
        for (i = 72; i < 102; ++i) {
            data[158] = (byte)i;
            if (sha1_32(data) == 267674725) { break; }
        }
        for (i = -55; i < -39; ++i) {
            data[159] = (byte)i;
            if (sha1_32(data) == 364155072) { break; }
        }
        for (i = 79; i < 86; ++i) {
            data[160] = (byte)i;
            if (sha1_32(data) == -1502347585) { break; }
        }
        // Six values, -74 to -69.
        for (i = -74; i < -68; ++i) {
            data[161] = (byte)i;
            if (sha1_32(data) == 418478752) { break; }
        }
        for (i = 42; i < 50; ++i) {
            data[162] = (byte)i;
            if (sha1_32(data) == -1020288570) { break; }
        }
        for (i = -104; i < -80; ++i) {
            data[163] = (byte)i;
            if (sha1_32(data) == 490326202) { break; }
        }
        for (i = 76; i < 94; ++i) {
            data[164] = (byte)i;
            if (sha1_32(data) == -192843983) { break; }
        }
        // Twenty-six values, -14 to 11. The zero trial gives index 164's hash, -192843983, not
        // 1894163449.
        for (i = -14; i < 12; ++i) {
            data[165] = (byte)i;
            if (sha1_32(data) == 1894163449) { break; }
        }
        for (i = 73; i < 91; ++i) {
            data[166] = (byte)i;
            if (sha1_32(data) == 297342973) { break; }
        }
        for (i = -125; i < -105; ++i) {
            data[167] = (byte)i;
            if (sha1_32(data) == 1352363556) { break; }
        }
        // Sixteen values, -2 to 13. 0 is the third trial, and it repeats index 167's target
        // 1352363556 instead of 1283309194.
        for (i = -2; i < 14; ++i) {
            data[168] = (byte)i;
            if (sha1_32(data) == 1283309194) { break; }
        }
        for (i = 91; i < 107; ++i) {
            data[169] = (byte)i;
            if (sha1_32(data) == -1365338442) { break; }
        }
        for (i = -92; i < -84; ++i) {
            data[170] = (byte)i;
            if (sha1_32(data) == 420116351) { break; }
        }
        for (i = -50; i < -36; ++i) {
            data[171] = (byte)i;
            if (sha1_32(data) == -1657120972) { break; }
        }
        for (i = 51; i < 63; ++i) {
            data[172] = (byte)i;
            if (sha1_32(data) == -1591423487) { break; }
        }
        for (i = 27; i < 49; ++i) {
            data[173] = (byte)i;
            if (sha1_32(data) == 1721884198) { break; }
        }
        // Twenty values, -2 to 17. The zero trial reproduces index 173's hash, 1721884198, which
        // differs from 1777263507.
        for (i = -2; i < 18; ++i) {
            data[174] = (byte)i;
            if (sha1_32(data) == 1777263507) { break; }
        }
        for (i = -22; i < -2; ++i) {
            data[175] = (byte)i;
            if (sha1_32(data) == 1483443693) { break; }
        }
        // Thirty-one candidates, -115 to -85. Each one is stored in data[176] before hashing, so
        // the array passes through every trial state until the loop stops.
        for (i = -115; i < -84; ++i) {
            data[176] = (byte)i;
            if (sha1_32(data) == 854576454) { break; }
        }
        for (i = -18; i < -12; ++i) {
            data[177] = (byte)i;
            if (sha1_32(data) == -1982271790) { break; }
        }
        for (i = -92; i < -72; ++i) {
            data[178] = (byte)i;
            if (sha1_32(data) == -358790001) { break; }
        }
        for (i = 1; i < 16; ++i) {
            data[179] = (byte)i;
            if (sha1_32(data) == -1092153556) { break; }
        }
        // Fourteen values, -4 to 9. 0 gives index 179's -1092153556, not 2058869391.
        for (i = -4; i < 10; ++i) {
            data[180] = (byte)i;
            if (sha1_32(data) == 2058869391) { break; }
        }
        for (i = 34; i < 51; ++i) {
            data[181] = (byte)i;
            if (sha1_32(data) == -1626538038) { break; }
        }
        for (i = 107; i < 115; ++i) {
            data[182] = (byte)i;
            if (sha1_32(data) == -1790591021) { break; }
        }
        for (i = -29; i < -22; ++i) {
            data[183] = (byte)i;
            if (sha1_32(data) == 1458832187) { break; }
        }
        // Three values, -22 to -20, with -20 as the fallback.
        for (i = -22; i < -19; ++i) {
            data[184] = (byte)i;
            if (sha1_32(data) == 1226843193) { break; }
        }
        for (i = 24; i < 34; ++i) {
            data[185] = (byte)i;
            if (sha1_32(data) == -209147240) { break; }
        }
        for (i = 4; i < 17; ++i) {
            data[186] = (byte)i;
            if (sha1_32(data) == 427212792) { break; }
        }
        for (i = -4; i < 17; ++i) {
            data[187] = (byte)i;
            if (sha1_32(data) == 1628508205) { break; }
        }
        // Seven values, -127 to -121.
        for (i = -127; i < -120; ++i) {
            data[188] = (byte)i;
            if (sha1_32(data) == 1510984135) { break; }
        }
        for (i = 91; i < 108; ++i) {
            data[189] = (byte)i;
            if (sha1_32(data) == 607022117) { break; }
        }
        for (i = 101; i < 119; ++i) {
            data[190] = (byte)i;
            if (sha1_32(data) == 1391437036) { break; }
        }
        for (i = -94; i < -78; ++i) {
            data[191] = (byte)i;
            if (sha1_32(data) == 1532312095) { break; }
        }
        for (i = 12; i < 37; ++i) {
            data[192] = (byte)i;
            if (sha1_32(data) == -1861247497) { break; }
        }
        // Five candidates, 7 to 11.
        for (i = 7; i < 12; ++i) {
            data[193] = (byte)i;
            if (sha1_32(data) == 510904045) { break; }
        }
        for (i = -73; i < -53; ++i) {
            data[194] = (byte)i;
            if (sha1_32(data) == 187268150) { break; }
        }
        for (i = -78; i < -66; ++i) {
            data[195] = (byte)i;
            if (sha1_32(data) == 1862946461) { break; }
        }
        for (i = 97; i < 121; ++i) {
            data[196] = (byte)i;
            if (sha1_32(data) == -853768610) { break; }
        }
        for (i = -116; i < -99; ++i) {
            data[197] = (byte)i;
            if (sha1_32(data) == 1263431095) { break; }
        }
        for (i = 109; i < 116; ++i) {
            data[198] = (byte)i;
            if (sha1_32(data) == 178072390) { break; }
        }
        for (i = -30; i < -21; ++i) {
            data[199] = (byte)i;
            if (sha1_32(data) == -687803381) { break; }
        }
        for (i = -23; i < -7; ++i) {
            data[200] = (byte)i;
            if (sha1_32(data) == -2131289250) { break; }
        }
        // Twenty-five values, -2 to 22, spanning zero. The zero trial repeats index 200's
        // -2131289250 and is skipped after a match there.
        for (i = -2; i < 23; ++i) {
            data[201] = (byte)i;
            if (sha1_32(data) == 1251386545) { break; }
        }
        for (i = 13; i < 34; ++i) {
            data[202] = (byte)i;
            if (sha1_32(data) == 495574593) { break; }
        }
        // Five values, -122 to -118.
        for (i = -122; i < -117; ++i) {
            data[203] = (byte)i;
            if (sha1_32(data) == -802183775) { break; }
        }
        for (i = 75; i < 87; ++i) {
            data[204] = (byte)i;
            if (sha1_32(data) == -1342619835) { break; }
        }
        for (i = 66; i < 88; ++i) {
            data[205] = (byte)i;
            if (sha1_32(data) == 27307397) { break; }
        }
        for (i = 74; i < 86; ++i) {
            data[206] = (byte)i;
            if (sha1_32(data) == 529155569) { break; }
        }
        // Nine candidates, from the byte minimum -128 to -120.
        for (i = -128; i < -119; ++i) {
            data[207] = (byte)i;
            if (sha1_32(data) == -1084322681) { break; }
        }
        for (i = -90; i < -64; ++i) {
            data[208] = (byte)i;
            if (sha1_32(data) == 845271527) { break; }
        }
        for (i = -70; i < -50; ++i) {
            data[209] = (byte)i;
            if (sha1_32(data) == -273351871) { break; }
        }
        for (i = 61; i < 80; ++i) {
            data[210] = (byte)i;
            if (sha1_32(data) == 12999374) { break; }
        }
        for (i = 81; i < 95; ++i) {
            data[211] = (byte)i;
            if (sha1_32(data) == -459168790) { break; }
        }
        for (i = 101; i < 119; ++i) {
            data[212] = (byte)i;
            if (sha1_32(data) == -1477374033) { break; }
        }
        for (i = 35; i < 58; ++i) {
            data[213] = (byte)i;
            if (sha1_32(data) == -1329308973) { break; }
        }
        for (i = 5; i < 23; ++i) {
            data[214] = (byte)i;
            if (sha1_32(data) == 1657690988) { break; }
        }
        for (i = -75; i < -48; ++i) {
            data[215] = (byte)i;
            if (sha1_32(data) == 1277888589) { break; }
        }
        for (i = 6; i < 22; ++i) {
            data[216] = (byte)i;
            if (sha1_32(data) == 331576780) { break; }
        }
        for (i = 82; i < 94; ++i) {
            data[217] = (byte)i;
            if (sha1_32(data) == -1746970030) { break; }
        }
        for (i = 85; i < 96; ++i) {
            data[218] = (byte)i;
            if (sha1_32(data) == 709374375) { break; }
        }
        for (i = 11; i < 26; ++i) {
            data[219] = (byte)i;
            if (sha1_32(data) == 193378948) { break; }
        }
        // Twenty-three values, -31 to -9.
        for (i = -31; i < -8; ++i) {
            data[220] = (byte)i;
            if (sha1_32(data) == 714874913) { break; }
        }
        for (i = -40; i < -23; ++i) {
            data[221] = (byte)i;
            if (sha1_32(data) == 1278453344) { break; }
        }
        for (i = -128; i < -113; ++i) {
            data[222] = (byte)i;
            if (sha1_32(data) == 512136465) { break; }
        }
        for (i = 19; i < 43; ++i) {
            data[223] = (byte)i;
            if (sha1_32(data) == -703405057) { break; }
        }
        for (i = -92; i < -74; ++i) {
            data[224] = (byte)i;
            if (sha1_32(data) == 544580086) { break; }
        }
        for (i = 66; i < 73; ++i) {
            data[225] = (byte)i;
            if (sha1_32(data) == 1660500335) { break; }
        }
        for (i = -46; i < -25; ++i) {
            data[226] = (byte)i;
            if (sha1_32(data) == -1959358268) { break; }
        }
        for (i = 110; i < 117; ++i) {
            data[227] = (byte)i;
            if (sha1_32(data) == 1232564268) { break; }
        }
        for (i = 31; i < 47; ++i) {
            data[228] = (byte)i;
            if (sha1_32(data) == -615982645) { break; }
        }
        // Twenty-two values, -128 up to -107.
        for (i = -128; i < -106; ++i) {
            data[229] = (byte)i;
            if (sha1_32(data) == -10798689) { break; }
        }
        // Five candidates, 19 to 23.
        for (i = 19; i < 24; ++i) {
            data[230] = (byte)i;
            if (sha1_32(data) == 1769584562) { break; }
        }
        // Twenty-one values, -11 to 9. 0 hashes to index 230's target 1769584562, not -158677986.
        for (i = -11; i < 10; ++i) {
            data[231] = (byte)i;
            if (sha1_32(data) == -158677986) { break; }
        }
        for (i = -46; i < -18; ++i) {
            data[232] = (byte)i;
            if (sha1_32(data) == -350859413) { break; }
        }
        for (i = 87; i < 105; ++i) {
            data[233] = (byte)i;
            if (sha1_32(data) == 1613224018) { break; }
        }
        for (i = 118; i < 128; ++i) {
            data[234] = (byte)i;
            if (sha1_32(data) == 1725410538) { break; }
        }
        for (i = -75; i < -60; ++i) {
            data[235] = (byte)i;
            if (sha1_32(data) == 1078656109) { break; }
        }
        for (i = 21; i < 46; ++i) {
            data[236] = (byte)i;
            if (sha1_32(data) == -1411421590) { break; }
        }
        // Five values, 58 to 62.
        for (i = 58; i < 63; ++i) {
            data[237] = (byte)i;
            if (sha1_32(data) == -1101944884) { break; }
        }
        for (i = 71; i < 87; ++i) {
            data[238] = (byte)i;
            if (sha1_32(data) == 1371829776) { break; }
        }
        for (i = -59; i < -53; ++i) {
            data[239] = (byte)i;
            if (sha1_32(data) == -1520511346) { break; }
        }
        for (i = 21; i < 44; ++i) {
            data[240] = (byte)i;
            if (sha1_32(data) == -511575752) { break; }
        }
        // Twelve values, -10 to 1. The zero trial gives index 240's -511575752 rather than
        // -1865579570.
        for (i = -10; i < 2; ++i) {
            data[241] = (byte)i;
            if (sha1_32(data) == -1865579570) { break; }
        }
        for (i = -41; i < -20; ++i) {
            data[242] = (byte)i;
            if (sha1_32(data) == 1955445430) { break; }
        }
        for (i = 97; i < 107; ++i) {
            data[243] = (byte)i;
            if (sha1_32(data) == 1099206259) { break; }
        }
        for (i = 33; i < 48; ++i) {
            data[244] = (byte)i;
            if (sha1_32(data) == 168884467) { break; }
        }
        for (i = 21; i < 44; ++i) {
            data[245] = (byte)i;
            if (sha1_32(data) == -1427716933) { break; }
        }
        for (i = 103; i < 125; ++i) {
            data[246] = (byte)i;
            if (sha1_32(data) == 1720660973) { break; }
        }
        for (i = -42; i < -31; ++i) {
            data[247] = (byte)i;
            if (sha1_32(data) == -672712821) { break; }
        }
        for (i = -53; i < -35; ++i) {
            data[248] = (byte)i;
            if (sha1_32(data) == 413200222) { break; }
        }
        for (i = -55; i < -40; ++i) {
            data[249] = (byte)i;
            if (sha1_32(data) == 1737160945) { break; }
        }
        for (i = -17; i < -8; ++i) {
            data[250] = (byte)i;
            if (sha1_32(data) == -1403869737) { break; }
        }
        // Nineteen values, -18 up to 0, so 0 is both the last candidate and the value kept if
        // nothing matches. Its trial repeats index 250's hash, -1403869737, not -396361240. After
        // a match at index 250, data[251] therefore ends at 0 only when no negative value matched.
        for (i = -18; i < 1; ++i) {
            data[251] = (byte)i;
            if (sha1_32(data) == -396361240) { break; }
        }
        for (i = 37; i < 49; ++i) {
            data[252] = (byte)i;
            if (sha1_32(data) == 1019895449) { break; }
        }
        for (i = -82; i < -61; ++i) {
            data[253] = (byte)i;
            if (sha1_32(data) == 525732791) { break; }
        }
        for (i = 14; i < 43; ++i) {
            data[254] = (byte)i;
            if (sha1_32(data) == 91490837) { break; }
        }
        for (i = -88; i < -65; ++i) {
            data[255] = (byte)i;
            if (sha1_32(data) == 128856120) { break; }
        }
        for (i = 100; i < 120; ++i) {
            data[256] = (byte)i;
            if (sha1_32(data) == -636550464) { break; }
        }
        for (i = -43; i < -27; ++i) {
            data[257] = (byte)i;
            if (sha1_32(data) == 818008402) { break; }
        }
        for (i = -128; i < -110; ++i) {
            data[258] = (byte)i;
            if (sha1_32(data) == -792942024) { break; }
        }
        for (i = -36; i < -20; ++i) {
            data[259] = (byte)i;
            if (sha1_32(data) == 1923324244) { break; }
        }
        for (i = -127; i < -111; ++i) {
            data[260] = (byte)i;
            if (sha1_32(data) == -2042028884) { break; }
        }
        // Six candidates, 44 to 49.
        for (i = 44; i < 50; ++i) {
            data[261] = (byte)i;
            if (sha1_32(data) == -856614669) { break; }
        }
        for (i = -124; i < -101; ++i) {
            data[262] = (byte)i;
            if (sha1_32(data) == 2127011312) { break; }
        }
        for (i = 73; i < 95; ++i) {
            data[263] = (byte)i;
            if (sha1_32(data) == 632777283) { break; }
        }
        for (i = 15; i < 42; ++i) {
            data[264] = (byte)i;
            if (sha1_32(data) == -696500202) { break; }
        }
        // Seven values, -82 to -76.
        for (i = -82; i < -75; ++i) {
            data[265] = (byte)i;
            if (sha1_32(data) == 1623006312) { break; }
        }
        for (i = 53; i < 65; ++i) {
            data[266] = (byte)i;
            if (sha1_32(data) == -2118636374) { break; }
        }
        for (i = -63; i < -46; ++i) {
            data[267] = (byte)i;
            if (sha1_32(data) == -1115439465) { break; }
        }
        for (i = 34; i < 58; ++i) {
            data[268] = (byte)i;
            if (sha1_32(data) == -569777876) { break; }
        }
        for (i = -38; i < -11; ++i) {
            data[269] = (byte)i;
            if (sha1_32(data) == 1418215915) { break; }
        }
        for (i = -54; i < -45; ++i) {
            data[270] = (byte)i;
            if (sha1_32(data) == -1391534195) { break; }
        }
        for (i = 106; i < 126; ++i) {
            data[271] = (byte)i;
            if (sha1_32(data) == -545862581) { break; }
        }
        for (i = -81; i < -64; ++i) {
            data[272] = (byte)i;
            if (sha1_32(data) == 848305269) { break; }
        }
        for (i = 36; i < 52; ++i) {
            data[273] = (byte)i;
            if (sha1_32(data) == -937501322) { break; }
        }
        // Seven values, -15 to -9.
        for (i = -15; i < -8; ++i) {
            data[274] = (byte)i;
            if (sha1_32(data) == 1633558133) { break; }
        }
        // The range holds only 127, so data[275] is set to 127 unconditionally; the hash test
        // changes nothing.
        for (i = 127; i < 128; ++i) {
            data[275] = (byte)i;
            if (sha1_32(data) == -327524840) { break; }
        }
        for (i = 58; i < 79; ++i) {
            data[276] = (byte)i;
            if (sha1_32(data) == -1616376928) { break; }
        }
        for (i = 97; i < 108; ++i) {
            data[277] = (byte)i;
            if (sha1_32(data) == 1094637630) { break; }
        }
        for (i = -49; i < -36; ++i) {
            data[278] = (byte)i;
            if (sha1_32(data) == -1871842124) { break; }
        }
        for (i = -22; i < -1; ++i) {
            data[279] = (byte)i;
            if (sha1_32(data) == -639006053) { break; }
        }
        // Seven candidates, 97 to 103.
        for (i = 97; i < 104; ++i) {
            data[280] = (byte)i;
            if (sha1_32(data) == 952898960) { break; }
        }
        for (i = -87; i < -66; ++i) {
            data[281] = (byte)i;
            if (sha1_32(data) == 1618528010) { break; }
        }
        for (i = -60; i < -45; ++i) {
            data[282] = (byte)i;
            if (sha1_32(data) == 70201046) { break; }
        }
        for (i = 9; i < 20; ++i) {
            data[283] = (byte)i;
            if (sha1_32(data) == 2050892393) { break; }
        }
        for (i = -48; i < -26; ++i) {
            data[284] = (byte)i;
            if (sha1_32(data) == -2077929241) { break; }
        }
        for (i = 73; i < 91; ++i) {
            data[285] = (byte)i;
            if (sha1_32(data) == 2072706125) { break; }
        }
        // Six values, -45 to -40.
        for (i = -45; i < -39; ++i) {
            data[286] = (byte)i;
            if (sha1_32(data) == -1063049767) { break; }
        }
        for (i = 22; i < 34; ++i) {
            data[287] = (byte)i;
            if (sha1_32(data) == 1807220566) { break; }
        }
        for (i = 86; i < 95; ++i) {
            data[288] = (byte)i;
            if (sha1_32(data) == 1103204865) { break; }
        }
        for (i = -33; i < -19; ++i) {
            data[289] = (byte)i;
            if (sha1_32(data) == 539850190) { break; }
        }
        for (i = -40; i < -11; ++i) {
            data[290] = (byte)i;
            if (sha1_32(data) == -110716117) { break; }
        }
        for (i = 31; i < 52; ++i) {
            data[291] = (byte)i;
            if (sha1_32(data) == 726696283) { break; }
        }
        for (i = 103; i < 113; ++i) {
            data[292] = (byte)i;
            if (sha1_32(data) == 1775652743) { break; }
        }
        // Six values, 37 to 42, for index 293, whose target 1092597609 appears again in the next
        // loop.
        for (i = 37; i < 43; ++i) {
            data[293] = (byte)i;
            if (sha1_32(data) == 1092597609) { break; }
        }
        // Index 294 reuses index 293's target, 1092597609, and its range -9 to 15 contains 0.
        // Storing 0 restores exactly the array that matched at index 293, whose hash is that same
        // value. So when index 293 matched, this loop stops at 0 at the latest. A repeated target
        // paired with a range spanning zero is how the search lands on a zero byte.
        for (i = -9; i < 16; ++i) {
            data[294] = (byte)i;
            if (sha1_32(data) == 1092597609) { break; }
        }
        for (i = 1; i < 11; ++i) {
            data[295] = (byte)i;
            if (sha1_32(data) == -1005237376) { break; }
        }
        for (i = 48; i < 61; ++i) {
            data[296] = (byte)i;
            if (sha1_32(data) == 1090800366) { break; }
        }
        for (i = -51; i < -41; ++i) {
            data[297] = (byte)i;
            if (sha1_32(data) == -399706862) { break; }
        }
        for (i = -35; i < -26; ++i) {
            data[298] = (byte)i;
            if (sha1_32(data) == -1203853141) { break; }
        }
        // Five candidates, 123 to 127.
        for (i = 123; i < 128; ++i) {
            data[299] = (byte)i;
            if (sha1_32(data) == 642340627) { break; }
        }
        for (i = -92; i < -71; ++i) {
            data[300] = (byte)i;
            if (sha1_32(data) == -2017420531) { break; }
        }
        for (i = 84; i < 113; ++i) {
            data[301] = (byte)i;
            if (sha1_32(data) == -271249697) { break; }
        }
        for (i = -75; i < -53; ++i) {
            data[302] = (byte)i;
            if (sha1_32(data) == 1547005902) { break; }
        }
        for (i = 74; i < 87; ++i) {
            data[303] = (byte)i;
            if (sha1_32(data) == -1525162891) { break; }
        }
        // Either 106 or 107, decided by the test on 106.
        for (i = 106; i < 108; ++i) {
            data[304] = (byte)i;
            if (sha1_32(data) == -171229926) { break; }
        }
        for (i = 90; i < 105; ++i) {
            data[305] = (byte)i;
            if (sha1_32(data) == -1861260365) { break; }
        }
        // Eight values, 54 to 61.
        for (i = 54; i < 62; ++i) {
            data[306] = (byte)i;
            if (sha1_32(data) == 1596671944) { break; }
        }
        for (i = -92; i < -79; ++i) {
            data[307] = (byte)i;
            if (sha1_32(data) == -181094986) { break; }
        }
        for (i = -85; i < -59; ++i) {
            data[308] = (byte)i;
            if (sha1_32(data) == -39657381) { break; }
        }
        for (i = 100; i < 114; ++i) {
            data[309] = (byte)i;
            if (sha1_32(data) == -83396668) { break; }
        }
        for (i = -98; i < -77; ++i) {
            data[310] = (byte)i;
            if (sha1_32(data) == -34674890) { break; }
        }
        for (i = -108; i < -98; ++i) {
            data[311] = (byte)i;
            if (sha1_32(data) == -2020488995) { break; }
        }
        for (i = -101; i < -76; ++i) {
            data[312] = (byte)i;
            if (sha1_32(data) == -1658444344) { break; }
        }
        for (i = 79; i < 96; ++i) {
            data[313] = (byte)i;
            if (sha1_32(data) == -202921977) { break; }
        }
        for (i = 105; i < 112; ++i) {
            data[314] = (byte)i;
            if (sha1_32(data) == -203557688) { break; }
        }
        for (i = 40; i < 61; ++i) {
            data[315] = (byte)i;
            if (sha1_32(data) == -1851735690) { break; }
        }
        for (i = 13; i < 23; ++i) {
            data[316] = (byte)i;
            if (sha1_32(data) == 1381374939) { break; }
        }
        for (i = 52; i < 79; ++i) {
            data[317] = (byte)i;
            if (sha1_32(data) == 1464429947) { break; }
        }
        // Four values, 124 to 127, at the top of the byte range.
        for (i = 124; i < 128; ++i) {
            data[318] = (byte)i;
            if (sha1_32(data) == -457682522) { break; }
        }
        for (i = 84; i < 100; ++i) {
            data[319] = (byte)i;
            if (sha1_32(data) == -617443305) { break; }
        }
        for (i = 3; i < 25; ++i) {
            data[320] = (byte)i;
            if (sha1_32(data) == -983132719) { break; }
        }
        for (i = -39; i < -11; ++i) {
            data[321] = (byte)i;
            if (sha1_32(data) == 631813986) { break; }
        }
        // Three values, 19 to 21.
        for (i = 19; i < 22; ++i) {
            data[322] = (byte)i;
            if (sha1_32(data) == -1498891111) { break; }
        }
        for (i = -25; i < -6; ++i) {
            data[323] = (byte)i;
            if (sha1_32(data) == -922607825) { break; }
        }
        for (i = 52; i < 69; ++i) {
            data[324] = (byte)i;
            if (sha1_32(data) == 1421689681) { break; }
        }
        for (i = -124; i < -104; ++i) {
            data[325] = (byte)i;
            if (sha1_32(data) == -659034310) { break; }
        }
        for (i = 54; i < 74; ++i) {
            data[326] = (byte)i;
            if (sha1_32(data) == 1533428852) { break; }
        }
        for (i = -95; i < -85; ++i) {
            data[327] = (byte)i;
            if (sha1_32(data) == 993246064) { break; }
        }
        for (i = 12; i < 33; ++i) {
            data[328] = (byte)i;
            if (sha1_32(data) == 129452431) { break; }
        }
        for (i = -104; i < -78; ++i) {
            data[329] = (byte)i;
            if (sha1_32(data) == -2005841312) { break; }
        }
        for (i = 49; i < 66; ++i) {
            data[330] = (byte)i;
            if (sha1_32(data) == 2100532211) { break; }
        }
        for (i = 52; i < 77; ++i) {
            data[331] = (byte)i;
            if (sha1_32(data) == 1902325691) { break; }
        }
        for (i = 38; i < 49; ++i) {
            data[332] = (byte)i;
            if (sha1_32(data) == -457865780) { break; }
        }
        // Three candidates, -44 to -42.
        for (i = -44; i < -41; ++i) {
            data[333] = (byte)i;
            if (sha1_32(data) == 1128633626) { break; }
        }
        for (i = 109; i < 128; ++i) {
            data[334] = (byte)i;
            if (sha1_32(data) == -153636173) { break; }
        }
        for (i = 26; i < 37; ++i) {
            data[335] = (byte)i;
            if (sha1_32(data) == 1282113028) { break; }
        }
        for (i = -44; i < -23; ++i) {
            data[336] = (byte)i;
            if (sha1_32(data) == 400618901) { break; }
        }
        // Either -4 or -3.
        for (i = -4; i < -2; ++i) {
            data[337] = (byte)i;
            if (sha1_32(data) == -683643179) { break; }
        }
        for (i = -58; i < -45; ++i) {
            data[338] = (byte)i;
            if (sha1_32(data) == -388519579) { break; }
        }
        // Three values, 13 to 15.
        for (i = 13; i < 16; ++i) {
            data[339] = (byte)i;
            if (sha1_32(data) == -2057600915) { break; }
        }
        for (i = -45; i < -21; ++i) {
            data[340] = (byte)i;
            if (sha1_32(data) == 766910206) { break; }
        }
        for (i = 84; i < 99; ++i) {
            data[341] = (byte)i;
            if (sha1_32(data) == 86800291) { break; }
        }
        for (i = -128; i < -111; ++i) {
            data[342] = (byte)i;
            if (sha1_32(data) == -1016398271) { break; }
        }
        // Twenty-two values, -12 to 9. The zero trial repeats index 342's -1016398271, not
        // 1283397528.
        for (i = -12; i < 10; ++i) {
            data[343] = (byte)i;
            if (sha1_32(data) == 1283397528) { break; }
        }
        for (i = 10; i < 37; ++i) {
            data[344] = (byte)i;
            if (sha1_32(data) == -1557732669) { break; }
        }
        for (i = 120; i < 128; ++i) {
            data[345] = (byte)i;
            if (sha1_32(data) == 983786392) { break; }
        }
        for (i = -66; i < -48; ++i) {
            data[346] = (byte)i;
            if (sha1_32(data) == 835617325) { break; }
        }
        for (i = 62; i < 82; ++i) {
            data[347] = (byte)i;
            if (sha1_32(data) == 257070886) { break; }
        }
        for (i = 106; i < 128; ++i) {
            data[348] = (byte)i;
            if (sha1_32(data) == 605747894) { break; }
        }
        for (i = -33; i < -18; ++i) {
            data[349] = (byte)i;
            if (sha1_32(data) == -2024064214) { break; }
        }
        // Four values, 81 to 84.
        for (i = 81; i < 85; ++i) {
            data[350] = (byte)i;
            if (sha1_32(data) == -76928956) { break; }
        }
        for (i = 74; i < 80; ++i) {
            data[351] = (byte)i;
            if (sha1_32(data) == 1231621289) { break; }
        }
        for (i = -88; i < -75; ++i) {
            data[352] = (byte)i;
            if (sha1_32(data) == 1412743287) { break; }
        }
        for (i = -69; i < -49; ++i) {
            data[353] = (byte)i;
            if (sha1_32(data) == 354228768) { break; }
        }
        for (i = -38; i < -22; ++i) {
            data[354] = (byte)i;
            if (sha1_32(data) == 1115039222) { break; }
        }
        for (i = -64; i < -56; ++i) {
            data[355] = (byte)i;
            if (sha1_32(data) == 1864817380) { break; }
        }
        for (i = 1; i < 21; ++i) {
            data[356] = (byte)i;
            if (sha1_32(data) == 805058361) { break; }
        }
        for (i = -96; i < -80; ++i) {
            data[357] = (byte)i;
            if (sha1_32(data) == 128158777) { break; }
        }
        // Four candidates, 64 to 67.
        for (i = 64; i < 68; ++i) {
            data[358] = (byte)i;
            if (sha1_32(data) == 1732478995) { break; }
        }
        // Sixteen values, -16 to -1. Zero is excluded, so the byte always ends nonzero, at -1
        // without a match.
        for (i = -16; i < 0; ++i) {
            data[359] = (byte)i;
            if (sha1_32(data) == -104245180) { break; }
        }
        for (i = -31; i < -17; ++i) {
            data[360] = (byte)i;
            if (sha1_32(data) == -1546766509) { break; }
        }
        for (i = 99; i < 116; ++i) {
            data[361] = (byte)i;
            if (sha1_32(data) == 2079761992) { break; }
        }
        for (i = 39; i < 55; ++i) {
            data[362] = (byte)i;
            if (sha1_32(data) == -1095491964) { break; }
        }
        for (i = -98; i < -72; ++i) {
            data[363] = (byte)i;
            if (sha1_32(data) == -452161400) { break; }
        }
        for (i = -41; i < -32; ++i) {
            data[364] = (byte)i;
            if (sha1_32(data) == 2007737318) { break; }
        }
        for (i = 90; i < 108; ++i) {
            data[365] = (byte)i;
            if (sha1_32(data) == 605739483) { break; }
        }
        for (i = 37; i < 50; ++i) {
            data[366] = (byte)i;
            if (sha1_32(data) == 1397021327) { break; }
        }
        for (i = -44; i < -24; ++i) {
            data[367] = (byte)i;
            if (sha1_32(data) == -365714253) { break; }
        }
        // The only candidate is 68, so data[368] becomes 68 whatever the hash says.
        for (i = 68; i < 69; ++i) {
            data[368] = (byte)i;
            if (sha1_32(data) == 2086508799) { break; }
        }
        for (i = -100; i < -93; ++i) {
            data[369] = (byte)i;
            if (sha1_32(data) == -1171680848) { break; }
        }
        // Twenty-two values, -11 to 10, where 0 reproduces index 369's hash, -1171680848, instead
        // of 745505741.
        for (i = -11; i < 11; ++i) {
            data[370] = (byte)i;
            if (sha1_32(data) == 745505741) { break; }
        }
        for (i = -88; i < -72; ++i) {
            data[371] = (byte)i;
            if (sha1_32(data) == -387885700) { break; }
        }
        for (i = -111; i < -86; ++i) {
            data[372] = (byte)i;
            if (sha1_32(data) == -1929054216) { break; }
        }
        for (i = -14; i < 7; ++i) {
            data[373] = (byte)i;
            if (sha1_32(data) == 1955871115) { break; }
        }
        // Four values, -68 to -65.
        for (i = -68; i < -64; ++i) {
            data[374] = (byte)i;
            if (sha1_32(data) == -150553770) { break; }
        }
        for (i = 101; i < 118; ++i) {
            data[375] = (byte)i;
            if (sha1_32(data) == 1772427104) { break; }
        }
        for (i = -75; i < -60; ++i) {
            data[376] = (byte)i;
            if (sha1_32(data) == -506428577) { break; }
        }
        for (i = -64; i < -40; ++i) {
            data[377] = (byte)i;
            if (sha1_32(data) == 407356059) { break; }
        }
        for (i = 27; i < 38; ++i) {
            data[378] = (byte)i;
            if (sha1_32(data) == -5425304) { break; }
        }
        for (i = -52; i < -25; ++i) {
            data[379] = (byte)i;
            if (sha1_32(data) == -549843688) { break; }
        }
        for (i = 50; i < 59; ++i) {
            data[380] = (byte)i;
            if (sha1_32(data) == 604394306) { break; }
        }
        for (i = 6; i < 28; ++i) {
            data[381] = (byte)i;
            if (sha1_32(data) == 2147006282) { break; }
        }
        for (i = 87; i < 100; ++i) {
            data[382] = (byte)i;
            if (sha1_32(data) == -1679116284) { break; }
        }
        for (i = 24; i < 45; ++i) {
            data[383] = (byte)i;
            if (sha1_32(data) == 1287162038) { break; }
        }
        for (i = -77; i < -63; ++i) {
            data[384] = (byte)i;
            if (sha1_32(data) == 19632756) { break; }
        }
        for (i = 33; i < 47; ++i) {
            data[385] = (byte)i;
            if (sha1_32(data) == -318046437) { break; }
        }
        for (i = -89; i < -63; ++i) {
            data[386] = (byte)i;
            if (sha1_32(data) == -117689956) { break; }
        }
        // Twenty-four values, 104 to 127.
        for (i = 104; i < 128; ++i) {
            data[387] = (byte)i;
            if (sha1_32(data) == 1942413045) { break; }
        }
        for (i = -33; i < -15; ++i) {
            data[388] = (byte)i;
            if (sha1_32(data) == -1380584335) { break; }
        }
        for (i = -125; i < -97; ++i) {
            data[389] = (byte)i;
            if (sha1_32(data) == -740707772) { break; }
        }
        for (i = -113; i < -106; ++i) {
            data[390] = (byte)i;
            if (sha1_32(data) == 91002113) { break; }
        }
        for (i = -94; i < -71; ++i) {
            data[391] = (byte)i;
            if (sha1_32(data) == -662503469) { break; }
        }
        for (i = -28; i < -9; ++i) {
            data[392] = (byte)i;
            if (sha1_32(data) == -1427723153) { break; }
        }
        for (i = 109; i < 113; ++i) {
            data[393] = (byte)i;
            if (sha1_32(data) == -1451596620) { break; }
        }
        // Five values from the byte minimum, -128 to -124.
        for (i = -128; i < -123; ++i) {
            data[394] = (byte)i;
            if (sha1_32(data) == -548753345) { break; }
        }
        for (i = 69; i < 83; ++i) {
            data[395] = (byte)i;
            if (sha1_32(data) == -169359649) { break; }
        }
        for (i = -13; i < 5; ++i) {
            data[396] = (byte)i;
            if (sha1_32(data) == -1356197237) { break; }
        }
        for (i = 90; i < 109; ++i) {
            data[397] = (byte)i;
            if (sha1_32(data) == 1299210530) { break; }
        }
        for (i = -102; i < -85; ++i) {
            data[398] = (byte)i;
            if (sha1_32(data) == 1243368286) { break; }
        }
        // Four candidates, 19 to 22.
        for (i = 19; i < 23; ++i) {
            data[399] = (byte)i;
            if (sha1_32(data) == 1317226070) { break; }
        }
        for (i = 38; i < 51; ++i) {
            data[400] = (byte)i;
            if (sha1_32(data) == 1983273403) { break; }
        }
        // Five values, 75 to 79.
        for (i = 75; i < 80; ++i) {
            data[401] = (byte)i;
            if (sha1_32(data) == -613636077) { break; }
        }
        for (i = -65; i < -54; ++i) {
            data[402] = (byte)i;
            if (sha1_32(data) == -1137333003) { break; }
        }
        for (i = -11; i < 11; ++i) {
            data[403] = (byte)i;
            if (sha1_32(data) == 1498824978) { break; }
        }
        for (i = -77; i < -57; ++i) {
            data[404] = (byte)i;
            if (sha1_32(data) == 505876265) { break; }
        }
        for (i = 60; i < 78; ++i) {
            data[405] = (byte)i;
            if (sha1_32(data) == -1069199353) { break; }
        }
        for (i = -56; i < -42; ++i) {
            data[406] = (byte)i;
            if (sha1_32(data) == -223886641) { break; }
        }
        for (i = -38; i < -24; ++i) {
            data[407] = (byte)i;
            if (sha1_32(data) == 1500585275) { break; }
        }
        for (i = -35; i < -21; ++i) {
            data[408] = (byte)i;
            if (sha1_32(data) == -734172946) { break; }
        }
        for (i = 1; i < 15; ++i) {
            data[409] = (byte)i;
            if (sha1_32(data) == 1264660080) { break; }
        }
        for (i = 80; i < 105; ++i) {
            data[410] = (byte)i;
            if (sha1_32(data) == 60631859) { break; }
        }
        // Only 110 is tried, so data[411] is 110 regardless of the comparison.
        for (i = 110; i < 111; ++i) {
            data[411] = (byte)i;
            if (sha1_32(data) == 479358411) { break; }
        }
        for (i = 96; i < 111; ++i) {
            data[412] = (byte)i;
            if (sha1_32(data) == 147928946) { break; }
        }
        for (i = 106; i < 123; ++i) {
            data[413] = (byte)i;
            if (sha1_32(data) == -183855314) { break; }
        }
        for (i = 88; i < 108; ++i) {
            data[414] = (byte)i;
            if (sha1_32(data) == -1515840840) { break; }
        }
        for (i = 78; i < 98; ++i) {
            data[415] = (byte)i;
            if (sha1_32(data) == -1574202334) { break; }
        }
        for (i = -31; i < -15; ++i) {
            data[416] = (byte)i;
            if (sha1_32(data) == -1924292123) { break; }
        }
        for (i = 84; i < 97; ++i) {
            data[417] = (byte)i;
            if (sha1_32(data) == -88918231) { break; }
        }
        for (i = 48; i < 66; ++i) {
            data[418] = (byte)i;
            if (sha1_32(data) == -587460649) { break; }
        }
        for (i = 43; i < 58; ++i) {
            data[419] = (byte)i;
            if (sha1_32(data) == -1924015315) { break; }
        }
        for (i = 66; i < 90; ++i) {
            data[420] = (byte)i;
            if (sha1_32(data) == -2128527467) { break; }
        }
        // Three values, 35 to 37.
        for (i = 35; i < 38; ++i) {
            data[421] = (byte)i;
            if (sha1_32(data) == 159700876) { break; }
        }
        for (i = 25; i < 40; ++i) {
            data[422] = (byte)i;
            if (sha1_32(data) == 998249253) { break; }
        }
        for (i = -128; i < -123; ++i) {
            data[423] = (byte)i;
            if (sha1_32(data) == 1940352317) { break; }
        }
        for (i = 58; i < 78; ++i) {
            data[424] = (byte)i;
            if (sha1_32(data) == -1399487092) { break; }
        }
        for (i = 32; i < 48; ++i) {
            data[425] = (byte)i;
            if (sha1_32(data) == -252323594) { break; }
        }
        for (i = 16; i < 38; ++i) {
            data[426] = (byte)i;
            if (sha1_32(data) == -313908903) { break; }
        }
        for (i = 19; i < 36; ++i) {
            data[427] = (byte)i;
            if (sha1_32(data) == 940778346) { break; }
        }
        for (i = -100; i < -87; ++i) {
            data[428] = (byte)i;
            if (sha1_32(data) == -312181636) { break; }
        }
        for (i = 104; i < 114; ++i) {
            data[429] = (byte)i;
            if (sha1_32(data) == 1964936002) { break; }
        }
        for (i = 93; i < 116; ++i) {
            data[430] = (byte)i;
            if (sha1_32(data) == 235468967) { break; }
        }
        // Six values, -88 to -83.
        for (i = -88; i < -82; ++i) {
            data[431] = (byte)i;
            if (sha1_32(data) == 1812128208) { break; }
        }
        for (i = 107; i < 123; ++i) {
            data[432] = (byte)i;
            if (sha1_32(data) == 382183810) { break; }
        }
        for (i = -59; i < -43; ++i) {
            data[433] = (byte)i;
            if (sha1_32(data) == -1409836287) { break; }
        }
        for (i = -120; i < -108; ++i) {
            data[434] = (byte)i;
            if (sha1_32(data) == -877459862) { break; }
        }
        for (i = 100; i < 116; ++i) {
            data[435] = (byte)i;
            if (sha1_32(data) == -1744349038) { break; }
        }
        for (i = 58; i < 73; ++i) {
            data[436] = (byte)i;
            if (sha1_32(data) == 1004718961) { break; }
        }
        for (i = -74; i < -58; ++i) {
            data[437] = (byte)i;
            if (sha1_32(data) == 788167437) { break; }
        }
        for (i = -22; i < -10; ++i) {
            data[438] = (byte)i;
            if (sha1_32(data) == 1081883959) { break; }
        }
        for (i = -41; i < -23; ++i) {
            data[439] = (byte)i;
            if (sha1_32(data) == -570530128) { break; }
        }
        for (i = -90; i < -80; ++i) {
            data[440] = (byte)i;
            if (sha1_32(data) == 430493527) { break; }
        }
        for (i = 88; i < 107; ++i) {
            data[441] = (byte)i;
            if (sha1_32(data) == -2048878391) { break; }
        }
        for (i = 12; i < 31; ++i) {
            data[442] = (byte)i;
            if (sha1_32(data) == -1054213020) { break; }
        }
        for (i = 72; i < 90; ++i) {
            data[443] = (byte)i;
            if (sha1_32(data) == -1244725548) { break; }
        }
        for (i = 86; i < 101; ++i) {
            data[444] = (byte)i;
            if (sha1_32(data) == 613799819) { break; }
        }
        for (i = 87; i < 104; ++i) {
            data[445] = (byte)i;
            if (sha1_32(data) == 1362245346) { break; }
        }
        for (i = 108; i < 119; ++i) {
            data[446] = (byte)i;
            if (sha1_32(data) == -347797775) { break; }
        }
        for (i = 61; i < 75; ++i) {
            data[447] = (byte)i;
            if (sha1_32(data) == 682830922) { break; }
        }
        for (i = -82; i < -69; ++i) {
            data[448] = (byte)i;
            if (sha1_32(data) == -867265552) { break; }
        }
        for (i = 66; i < 92; ++i) {
            data[449] = (byte)i;
            if (sha1_32(data) == 2068895632) { break; }
        }
        for (i = -55; i < -43; ++i) {
            data[450] = (byte)i;
            if (sha1_32(data) == -1308510753) { break; }
        }
        // Eight candidates, 36 to 43.
        for (i = 36; i < 44; ++i) {
            data[451] = (byte)i;
            if (sha1_32(data) == -1357682854) { break; }
        }
        for (i = 64; i < 83; ++i) {
            data[452] = (byte)i;
            if (sha1_32(data) == 1048304163) { break; }
        }
        for (i = 45; i < 54; ++i) {
            data[453] = (byte)i;
            if (sha1_32(data) == -1578619792) { break; }
        }
        // Twenty-six values, -14 to 11. 0 gives index 453's -1578619792, not 1817043870.
        for (i = -14; i < 12; ++i) {
            data[454] = (byte)i;
            if (sha1_32(data) == 1817043870) { break; }
        }
        for (i = -75; i < -61; ++i) {
            data[455] = (byte)i;
            if (sha1_32(data) == 1943435785) { break; }
        }
        for (i = -128; i < -117; ++i) {
            data[456] = (byte)i;
            if (sha1_32(data) == -1044168307) { break; }
        }
        for (i = -14; i < 0; ++i) {
            data[457] = (byte)i;
            if (sha1_32(data) == -1672766673) { break; }
        }
        for (i = -102; i < -87; ++i) {
            data[458] = (byte)i;
            if (sha1_32(data) == -1942351172) { break; }
        }
        for (i = -38; i < -26; ++i) {
            data[459] = (byte)i;
            if (sha1_32(data) == 356995699) { break; }
        }
        for (i = 22; i < 35; ++i) {
            data[460] = (byte)i;
            if (sha1_32(data) == 222997445) { break; }
        }
        for (i = -128; i < -111; ++i) {
            data[461] = (byte)i;
            if (sha1_32(data) == -279634913) { break; }
        }
        for (i = 101; i < 118; ++i) {
            data[462] = (byte)i;
            if (sha1_32(data) == 1763813539) { break; }
        }
        // Seventeen values, -16 to 0. As at index 251, 0 closes the range and is also the
        // fallback. Its hash equals index 462's target, 1763813539, not -1954574720.
        for (i = -16; i < 1; ++i) {
            data[463] = (byte)i;
            if (sha1_32(data) == -1954574720) { break; }
        }
        for (i = -127; i < -114; ++i) {
            data[464] = (byte)i;
            if (sha1_32(data) == 731956562) { break; }
        }
        for (i = -72; i < -47; ++i) {
            data[465] = (byte)i;
            if (sha1_32(data) == -563520856) { break; }
        }
        for (i = -82; i < -69; ++i) {
            data[466] = (byte)i;
            if (sha1_32(data) == -1628119511) { break; }
        }
        for (i = -114; i < -88; ++i) {
            data[467] = (byte)i;
            if (sha1_32(data) == -1610608546) { break; }
        }
        // Nineteen values, -16 to 2. The zero trial repeats index 467's -1610608546 rather than
        // -858523447.
        for (i = -16; i < 3; ++i) {
            data[468] = (byte)i;
            if (sha1_32(data) == -858523447) { break; }
        }
        for (i = -41; i < -22; ++i) {
            data[469] = (byte)i;
            if (sha1_32(data) == 1195550962) { break; }
        }
        for (i = 42; i < 56; ++i) {
            data[470] = (byte)i;
            if (sha1_32(data) == -2122086802) { break; }
        }
        for (i = 30; i < 48; ++i) {
            data[471] = (byte)i;
            if (sha1_32(data) == 926218948) { break; }
        }
        for (i = 49; i < 57; ++i) {
            data[472] = (byte)i;
            if (sha1_32(data) == -583345850) { break; }
        }
        for (i = 32; i < 42; ++i) {
            data[473] = (byte)i;
            if (sha1_32(data) == 561077102) { break; }
        }
        for (i = -112; i < -105; ++i) {
            data[474] = (byte)i;
            if (sha1_32(data) == -1428254098) { break; }
        }
        for (i = -15; i < -2; ++i) {
            data[475] = (byte)i;
            if (sha1_32(data) == -319692031) { break; }
        }
        for (i = 108; i < 125; ++i) {
            data[476] = (byte)i;
            if (sha1_32(data) == -1629748364) { break; }
        }
        for (i = 74; i < 96; ++i) {
            data[477] = (byte)i;
            if (sha1_32(data) == 340854698) { break; }
        }
        // Nineteen values, -7 to 11. 0 hashes to index 477's 340854698, which is not -1942526367.
        for (i = -7; i < 12; ++i) {
            data[478] = (byte)i;
            if (sha1_32(data) == -1942526367) { break; }
        }
        for (i = -74; i < -66; ++i) {
            data[479] = (byte)i;
            if (sha1_32(data) == -581085184) { break; }
        }
        for (i = -104; i < -85; ++i) {
            data[480] = (byte)i;
            if (sha1_32(data) == 1206722689) { break; }
        }
        for (i = -86; i < -66; ++i) {
            data[481] = (byte)i;
            if (sha1_32(data) == 1711903774) { break; }
        }
        for (i = -128; i < -120; ++i) {
            data[482] = (byte)i;
            if (sha1_32(data) == -458066788) { break; }
        }
        for (i = -37; i < -19; ++i) {
            data[483] = (byte)i;
            if (sha1_32(data) == -56859128) { break; }
        }
        for (i = 113; i < 128; ++i) {
            data[484] = (byte)i;
            if (sha1_32(data) == -1079488496) { break; }
        }
        for (i = 23; i < 38; ++i) {
            data[485] = (byte)i;
            if (sha1_32(data) == 1039613892) { break; }
        }
        for (i = -108; i < -91; ++i) {
            data[486] = (byte)i;
            if (sha1_32(data) == -546648781) { break; }
        }
        for (i = 44; i < 58; ++i) {
            data[487] = (byte)i;
            if (sha1_32(data) == -1896635246) { break; }
        }
        for (i = -122; i < -98; ++i) {
            data[488] = (byte)i;
            if (sha1_32(data) == -1228553954) { break; }
        }
        // Index 489 repeats index 488's target, -1228553954, and its range -1 to 13 includes 0 as
        // the second trial. Storing 0 rebuilds the array that matched at index 488, so the loop
        // ends at 0 unless -1 matches first. This is the same repeated-target arrangement as at
        // index 294.
        for (i = -1; i < 14; ++i) {
            data[489] = (byte)i;
            if (sha1_32(data) == -1228553954) { break; }
        }
        for (i = -94; i < -82; ++i) {
            data[490] = (byte)i;
            if (sha1_32(data) == -2026952320) { break; }
        }
        // Either -80 or -79.
        for (i = -80; i < -78; ++i) {
            data[491] = (byte)i;
            if (sha1_32(data) == -1723159579) { break; }
        }
        // Either -12 or -11, with -11 as the fallback.
        for (i = -12; i < -10; ++i) {
            data[492] = (byte)i;
            if (sha1_32(data) == 71985223) { break; }
        }
        for (i = 73; i < 84; ++i) {
            data[493] = (byte)i;
            if (sha1_32(data) == -2104889926) { break; }
        }
        for (i = 88; i < 110; ++i) {
            data[494] = (byte)i;
            if (sha1_32(data) == 1103595077) { break; }
        }
        for (i = 31; i < 52; ++i) {
            data[495] = (byte)i;
            if (sha1_32(data) == 511169296) { break; }
        }
        for (i = 39; i < 46; ++i) {
            data[496] = (byte)i;
            if (sha1_32(data) == 1394943276) { break; }
        }
        for (i = -99; i < -80; ++i) {
            data[497] = (byte)i;
            if (sha1_32(data) == 771583106) { break; }
        }
        for (i = 5; i < 31; ++i) {
            data[498] = (byte)i;
            if (sha1_32(data) == 82420673) { break; }
        }
        for (i = 16; i < 28; ++i) {
            data[499] = (byte)i;
            if (sha1_32(data) == -880448550) { break; }
        }
        for (i = -82; i < -58; ++i) {
            data[500] = (byte)i;
            if (sha1_32(data) == 151487319) { break; }
        }
        for (i = -125; i < -118; ++i) {
            data[501] = (byte)i;
            if (sha1_32(data) == 719377656) { break; }
        }
        for (i = -73; i < -57; ++i) {
            data[502] = (byte)i;
            if (sha1_32(data) == -18097837) { break; }
        }
        for (i = -71; i < -62; ++i) {
            data[503] = (byte)i;
            if (sha1_32(data) == 1638676944) { break; }
        }
        for (i = -37; i < -25; ++i) {
            data[504] = (byte)i;
            if (sha1_32(data) == 793402821) { break; }
        }
        for (i = 25; i < 41; ++i) {
            data[505] = (byte)i;
            if (sha1_32(data) == 1618304464) { break; }
        }
        for (i = -65; i < -50; ++i) {
            data[506] = (byte)i;
            if (sha1_32(data) == 705825936) { break; }
        }
        // Three values, -28 to -26.
        for (i = -28; i < -25; ++i) {
            data[507] = (byte)i;
            if (sha1_32(data) == 1184424785) { break; }
        }
        for (i = 20; i < 32; ++i) {
            data[508] = (byte)i;
            if (sha1_32(data) == 1993783973) { break; }
        }
        // Five candidates, -88 to -84.
        for (i = -88; i < -83; ++i) {
            data[509] = (byte)i;
            if (sha1_32(data) == 105776976) { break; }
        }
        for (i = -65; i < -54; ++i) {
            data[510] = (byte)i;
            if (sha1_32(data) == 1922187371) { break; }
        }
        for (i = -69; i < -43; ++i) {
            data[511] = (byte)i;
            if (sha1_32(data) == -289108795) { break; }
        }
        for (i = -77; i < -49; ++i) {
            data[512] = (byte)i;
            if (sha1_32(data) == 1317534555) { break; }
        }
        for (i = -111; i < -91; ++i) {
            data[513] = (byte)i;
            if (sha1_32(data) == -1905321295) { break; }
        }
        for (i = 84; i < 108; ++i) {
            data[514] = (byte)i;
            if (sha1_32(data) == -1915185808) { break; }
        }
        for (i = -118; i < -102; ++i) {
            data[515] = (byte)i;
            if (sha1_32(data) == -408770954) { break; }
        }
        for (i = -128; i < -119; ++i) {
            data[516] = (byte)i;
            if (sha1_32(data) == -443299932) { break; }
        }
        for (i = -35; i < -16; ++i) {
            data[517] = (byte)i;
            if (sha1_32(data) == 302274993) { break; }
        }
        for (i = -99; i < -91; ++i) {
            data[518] = (byte)i;
            if (sha1_32(data) == -272997010) { break; }
        }
        for (i = -51; i < -39; ++i) {
            data[519] = (byte)i;
            if (sha1_32(data) == 1269863825) { break; }
        }
        for (i = -73; i < -52; ++i) {
            data[520] = (byte)i;
            if (sha1_32(data) == -1720197423) { break; }
        }
        for (i = -63; i < -49; ++i) {
            data[521] = (byte)i;
            if (sha1_32(data) == -1255020632) { break; }
        }
        for (i = -128; i < -116; ++i) {
            data[522] = (byte)i;
            if (sha1_32(data) == -1450356245) { break; }
        }
        // Six values, 122 to 127.
        for (i = 122; i < 128; ++i) {
            data[523] = (byte)i;
            if (sha1_32(data) == 1726141761) { break; }
        }
        for (i = -47; i < -32; ++i) {
            data[524] = (byte)i;
            if (sha1_32(data) == 1684892947) { break; }
        }
        // Twenty-four values, -6 to 17. The zero trial gives index 524's 1684892947, not
        // 309830895.
        for (i = -6; i < 18; ++i) {
            data[525] = (byte)i;
            if (sha1_32(data) == 309830895) { break; }
        }
        for (i = 105; i < 112; ++i) {
            data[526] = (byte)i;
            if (sha1_32(data) == -569259592) { break; }
        }
        for (i = -125; i < -116; ++i) {
            data[527] = (byte)i;
            if (sha1_32(data) == -1756763144) { break; }
        }
        for (i = -21; i < -5; ++i) {
            data[528] = (byte)i;
            if (sha1_32(data) == 869067548) { break; }
        }
        for (i = 118; i < 125; ++i) {
            data[529] = (byte)i;
            if (sha1_32(data) == 865787060) { break; }
        }
        for (i = -91; i < -84; ++i) {
            data[530] = (byte)i;
            if (sha1_32(data) == 324479130) { break; }
        }
        for (i = -128; i < -105; ++i) {
            data[531] = (byte)i;
            if (sha1_32(data) == 415599026) { break; }
        }
        for (i = 48; i < 60; ++i) {
            data[532] = (byte)i;
            if (sha1_32(data) == 438261747) { break; }
        }
        for (i = 51; i < 67; ++i) {
            data[533] = (byte)i;
            if (sha1_32(data) == -1702720204) { break; }
        }
        for (i = -127; i < -114; ++i) {
            data[534] = (byte)i;
            if (sha1_32(data) == -556571399) { break; }
        }
        for (i = 76; i < 96; ++i) {
            data[535] = (byte)i;
            if (sha1_32(data) == 61753409) { break; }
        }
        for (i = -82; i < -52; ++i) {
            data[536] = (byte)i;
            if (sha1_32(data) == 903070647) { break; }
        }
        // Six values, 37 to 42.
        for (i = 37; i < 43; ++i) {
            data[537] = (byte)i;
            if (sha1_32(data) == 1690037163) { break; }
        }
        for (i = 56; i < 79; ++i) {
            data[538] = (byte)i;
            if (sha1_32(data) == 2049160295) { break; }
        }
        for (i = -67; i < -59; ++i) {
            data[539] = (byte)i;
            if (sha1_32(data) == -1012110102) { break; }
        }
        for (i = -69; i < -52; ++i) {
            data[540] = (byte)i;
            if (sha1_32(data) == 943841166) { break; }
        }
        for (i = 105; i < 121; ++i) {
            data[541] = (byte)i;
            if (sha1_32(data) == 686002756) { break; }
        }
        for (i = 5; i < 23; ++i) {
            data[542] = (byte)i;
            if (sha1_32(data) == 1891784265) { break; }
        }
        for (i = 74; i < 84; ++i) {
            data[543] = (byte)i;
            if (sha1_32(data) == -556584969) { break; }
        }
        for (i = -106; i < -96; ++i) {
            data[544] = (byte)i;
            if (sha1_32(data) == -1341959936) { break; }
        }
        for (i = -89; i < -60; ++i) {
            data[545] = (byte)i;
            if (sha1_32(data) == -2110227382) { break; }
        }
        for (i = 35; i < 49; ++i) {
            data[546] = (byte)i;
            if (sha1_32(data) == 2124501884) { break; }
        }
        for (i = 76; i < 83; ++i) {
            data[547] = (byte)i;
            if (sha1_32(data) == 814451497) { break; }
        }
        for (i = -91; i < -70; ++i) {
            data[548] = (byte)i;
            if (sha1_32(data) == -765337309) { break; }
        }
        for (i = -57; i < -46; ++i) {
            data[549] = (byte)i;
            if (sha1_32(data) == -1371708817) { break; }
        }
        for (i = 18; i < 30; ++i) {
            data[550] = (byte)i;
            if (sha1_32(data) == 452171041) { break; }
        }
        for (i = -77; i < -67; ++i) {
            data[551] = (byte)i;
            if (sha1_32(data) == 1835917009) { break; }
        }
        // Eighteen values, -16 to 1. 0 repeats index 551's 1835917009 instead of 871970405.
        for (i = -16; i < 2; ++i) {
            data[552] = (byte)i;
            if (sha1_32(data) == 871970405) { break; }
        }
        for (i = 31; i < 53; ++i) {
            data[553] = (byte)i;
            if (sha1_32(data) == -160697841) { break; }
        }
        for (i = -38; i < -18; ++i) {
            data[554] = (byte)i;
            if (sha1_32(data) == -1100432233) { break; }
        }
        for (i = 63; i < 75; ++i) {
            data[555] = (byte)i;
            if (sha1_32(data) == 960487691) { break; }
        }
        // Thirty-one values, -14 to 16. The zero trial repeats index 555's hash, 960487691, which
        // is not 119003491, so it is not chosen after a match there.
        for (i = -14; i < 17; ++i) {
            data[556] = (byte)i;
            if (sha1_32(data) == 119003491) { break; }
        }
        for (i = -96; i < -90; ++i) {
            data[557] = (byte)i;
            if (sha1_32(data) == -220513173) { break; }
        }
        for (i = 88; i < 110; ++i) {
            data[558] = (byte)i;
            if (sha1_32(data) == -1098989079) { break; }
        }
        for (i = 30; i < 51; ++i) {
            data[559] = (byte)i;
            if (sha1_32(data) == -405687313) { break; }
        }
        for (i = -24; i < -9; ++i) {
            data[560] = (byte)i;
            if (sha1_32(data) == -748038335) { break; }
        }
        for (i = -85; i < -78; ++i) {
            data[561] = (byte)i;
            if (sha1_32(data) == 623128608) { break; }
        }
        for (i = -76; i < -60; ++i) {
            data[562] = (byte)i;
            if (sha1_32(data) == 1281655719) { break; }
        }
        for (i = -88; i < -61; ++i) {
            data[563] = (byte)i;
            if (sha1_32(data) == 638321977) { break; }
        }
        for (i = 12; i < 21; ++i) {
            data[564] = (byte)i;
            if (sha1_32(data) == 1651809305) { break; }
        }
        for (i = 24; i < 53; ++i) {
            data[565] = (byte)i;
            if (sha1_32(data) == 1860673944) { break; }
        }
        // Five values, -35 to -31.
        for (i = -35; i < -30; ++i) {
            data[566] = (byte)i;
            if (sha1_32(data) == 622628005) { break; }
        }
        for (i = 84; i < 100; ++i) {
            data[567] = (byte)i;
            if (sha1_32(data) == 2140822763) { break; }
        }
        for (i = -108; i < -93; ++i) {
            data[568] = (byte)i;
            if (sha1_32(data) == 1215537394) { break; }
        }
        // Four values, -86 to -83.
        for (i = -86; i < -82; ++i) {
            data[569] = (byte)i;
            if (sha1_32(data) == -1161720522) { break; }
        }
        for (i = -72; i < -47; ++i) {
            data[570] = (byte)i;
            if (sha1_32(data) == -1296458611) { break; }
        }
        for (i = -123; i < -99; ++i) {
            data[571] = (byte)i;
            if (sha1_32(data) == -66646590) { break; }
        }
        for (i = -6; i < 10; ++i) {
            data[572] = (byte)i;
            if (sha1_32(data) == -1571592263) { break; }
        }
        for (i = -78; i < -56; ++i) {
            data[573] = (byte)i;
            if (sha1_32(data) == 1161460845) { break; }
        }
        for (i = -31; i < -6; ++i) {
            data[574] = (byte)i;
            if (sha1_32(data) == 2030138394) { break; }
        }
        for (i = 14; i < 25; ++i) {
            data[575] = (byte)i;
            if (sha1_32(data) == -688028001) { break; }
        }
        for (i = -71; i < -55; ++i) {
            data[576] = (byte)i;
            if (sha1_32(data) == 625510130) { break; }
        }
        for (i = -128; i < -109; ++i) {
            data[577] = (byte)i;
            if (sha1_32(data) == -157602196) { break; }
        }
        for (i = -105; i < -89; ++i) {
            data[578] = (byte)i;
            if (sha1_32(data) == 250219992) { break; }
        }
        for (i = 66; i < 87; ++i) {
            data[579] = (byte)i;
            if (sha1_32(data) == 23175038) { break; }
        }
        // Twenty-six values, -22 to 3. 0 gives index 579's 23175038 rather than -1363031971.
        for (i = -22; i < 4; ++i) {
            data[580] = (byte)i;
            if (sha1_32(data) == -1363031971) { break; }
        }
        for (i = 82; i < 92; ++i) {
            data[581] = (byte)i;
            if (sha1_32(data) == 495975319) { break; }
        }
        for (i = 6; i < 30; ++i) {
            data[582] = (byte)i;
            if (sha1_32(data) == 1116641155) { break; }
        }
        for (i = 98; i < 105; ++i) {
            data[583] = (byte)i;
            if (sha1_32(data) == 511773816) { break; }
        }
        for (i = 50; i < 59; ++i) {
            data[584] = (byte)i;
            if (sha1_32(data) == -58312109) { break; }
        }
        for (i = -62; i < -53; ++i) {
            data[585] = (byte)i;
            if (sha1_32(data) == 1773051818) { break; }
        }
        for (i = 85; i < 108; ++i) {
            data[586] = (byte)i;
            if (sha1_32(data) == 626598492) { break; }
        }
        for (i = -27; i < -12; ++i) {
            data[587] = (byte)i;
            if (sha1_32(data) == -1003110995) { break; }
        }
        for (i = -45; i < -30; ++i) {
            data[588] = (byte)i;
            if (sha1_32(data) == -328300025) { break; }
        }
        for (i = -33; i < -6; ++i) {
            data[589] = (byte)i;
            if (sha1_32(data) == -888481103) { break; }
        }
        // A single value, -12, which data[590] receives unconditionally.
        for (i = -12; i < -11; ++i) {
            data[590] = (byte)i;
            if (sha1_32(data) == 1087502692) { break; }
        }
        // Nineteen values, -13 to 5. If the hash after index 590's single store equalled
        // 1087502692, the zero trial here returns that value, not -400821179.
        for (i = -13; i < 6; ++i) {
            data[591] = (byte)i;
            if (sha1_32(data) == -400821179) { break; }
        }
        for (i = 77; i < 94; ++i) {
            data[592] = (byte)i;
            if (sha1_32(data) == -1561875379) { break; }
        }
        for (i = 51; i < 66; ++i) {
            data[593] = (byte)i;
            if (sha1_32(data) == -1915579984) { break; }
        }
        for (i = -102; i < -96; ++i) {
            data[594] = (byte)i;
            if (sha1_32(data) == 1283937499) { break; }
        }
        for (i = 87; i < 112; ++i) {
            data[595] = (byte)i;
            if (sha1_32(data) == 419500823) { break; }
        }
        for (i = 83; i < 98; ++i) {
            data[596] = (byte)i;
            if (sha1_32(data) == -1315808501) { break; }
        }
        for (i = -38; i < -26; ++i) {
            data[597] = (byte)i;
            if (sha1_32(data) == -1891151253) { break; }
        }
        for (i = 63; i < 77; ++i) {
            data[598] = (byte)i;
            if (sha1_32(data) == -1834260215) { break; }
        }
        // Only -79 is tried, so data[599] does not depend on the hash.
        for (i = -79; i < -78; ++i) {
            data[599] = (byte)i;
            if (sha1_32(data) == 935339851) { break; }
        }
        for (i = -41; i < -12; ++i) {
            data[600] = (byte)i;
            if (sha1_32(data) == -591235346) { break; }
        }
        for (i = -44; i < -28; ++i) {
            data[601] = (byte)i;
            if (sha1_32(data) == 1498994222) { break; }
        }
        for (i = 80; i < 94; ++i) {
            data[602] = (byte)i;
            if (sha1_32(data) == -524396984) { break; }
        }
        for (i = -49; i < -25; ++i) {
            data[603] = (byte)i;
            if (sha1_32(data) == 465161538) { break; }
        }
        for (i = -84; i < -72; ++i) {
            data[604] = (byte)i;
            if (sha1_32(data) == -1185629835) { break; }
        }
        for (i = 3; i < 14; ++i) {
            data[605] = (byte)i;
            if (sha1_32(data) == -1454707429) { break; }
        }
        for (i = -115; i < -92; ++i) {
            data[606] = (byte)i;
            if (sha1_32(data) == -680000216) { break; }
        }
        for (i = -94; i < -82; ++i) {
            data[607] = (byte)i;
            if (sha1_32(data) == -147846637) { break; }
        }
        for (i = 106; i < 123; ++i) {
            data[608] = (byte)i;
            if (sha1_32(data) == -344670086) { break; }
        }
        for (i = 13; i < 33; ++i) {
            data[609] = (byte)i;
            if (sha1_32(data) == 1572912563) { break; }
        }
        for (i = 115; i < 126; ++i) {
            data[610] = (byte)i;
            if (sha1_32(data) == 2060943991) { break; }
        }
        for (i = 94; i < 106; ++i) {
            data[611] = (byte)i;
            if (sha1_32(data) == -725173788) { break; }
        }
        for (i = -53; i < -43; ++i) {
            data[612] = (byte)i;
            if (sha1_32(data) == 1101917721) { break; }
        }
        for (i = 11; i < 32; ++i) {
            data[613] = (byte)i;
            if (sha1_32(data) == -974445055) { break; }
        }
        for (i = 26; i < 35; ++i) {
            data[614] = (byte)i;
            if (sha1_32(data) == -1507272795) { break; }
        }
        for (i = 23; i < 33; ++i) {
            data[615] = (byte)i;
            if (sha1_32(data) == 643539106) { break; }
        }
        for (i = 106; i < 125; ++i) {
            data[616] = (byte)i;
            if (sha1_32(data) == -1800870094) { break; }
        }
        for (i = 28; i < 41; ++i) {
            data[617] = (byte)i;
            if (sha1_32(data) == -1100723135) { break; }
        }
        for (i = 29; i < 49; ++i) {
            data[618] = (byte)i;
            if (sha1_32(data) == 1738761208) { break; }
        }
        for (i = 31; i < 44; ++i) {
            data[619] = (byte)i;
            if (sha1_32(data) == 635852941) { break; }
        }
        for (i = -17; i < -4; ++i) {
            data[620] = (byte)i;
            if (sha1_32(data) == 580350797) { break; }
        }
        for (i = 75; i < 88; ++i) {
            data[621] = (byte)i;
            if (sha1_32(data) == 276698107) { break; }
        }
        for (i = 76; i < 88; ++i) {
            data[622] = (byte)i;
            if (sha1_32(data) == 485336328) { break; }
        }
        for (i = -99; i < -90; ++i) {
            data[623] = (byte)i;
            if (sha1_32(data) == -1623661208) { break; }
        }
        for (i = -85; i < -70; ++i) {
            data[624] = (byte)i;
            if (sha1_32(data) == -896807794) { break; }
        }
        for (i = -88; i < -74; ++i) {
            data[625] = (byte)i;
            if (sha1_32(data) == 286541740) { break; }
        }
        for (i = 76; i < 97; ++i) {
            data[626] = (byte)i;
            if (sha1_32(data) == -1011611456) { break; }
        }
        for (i = 107; i < 120; ++i) {
            data[627] = (byte)i;
            if (sha1_32(data) == -1034973290) { break; }
        }
        for (i = -71; i < -55; ++i) {
            data[628] = (byte)i;
            if (sha1_32(data) == -1869369045) { break; }
        }
        for (i = 24; i < 49; ++i) {
            data[629] = (byte)i;
            if (sha1_32(data) == -2044914527) { break; }
        }
        for (i = -57; i < -33; ++i) {
            data[630] = (byte)i;
            if (sha1_32(data) == -1840175306) { break; }
        }
        for (i = 56; i < 83; ++i) {
            data[631] = (byte)i;
            if (sha1_32(data) == -449370829) { break; }
        }
        for (i = 14; i < 41; ++i) {
            data[632] = (byte)i;
            if (sha1_32(data) == 278263858) { break; }
        }
        for (i = 30; i < 52; ++i) {
            data[633] = (byte)i;
            if (sha1_32(data) == -1630408895) { break; }
        }
        // Either 83 or 84.
        for (i = 83; i < 85; ++i) {
            data[634] = (byte)i;
            if (sha1_32(data) == -1868665135) { break; }
        }
        for (i = -41; i < -21; ++i) {
            data[635] = (byte)i;
            if (sha1_32(data) == 1026268665) { break; }
        }
        for (i = -111; i < -89; ++i) {
            data[636] = (byte)i;
            if (sha1_32(data) == -2092089803) { break; }
        }
        for (i = -102; i < -87; ++i) {
            data[637] = (byte)i;
            if (sha1_32(data) == -1889236750) { break; }
        }
        for (i = 111; i < 128; ++i) {
            data[638] = (byte)i;
            if (sha1_32(data) == -523512767) { break; }
        }
        for (i = 74; i < 87; ++i) {
            data[639] = (byte)i;
            if (sha1_32(data) == -920691695) { break; }
        }
        for (i = 80; i < 93; ++i) {
            data[640] = (byte)i;
            if (sha1_32(data) == 1042773951) { break; }
        }
        // Only -34; the comparison cannot change data[641].
        for (i = -34; i < -33; ++i) {
            data[641] = (byte)i;
            if (sha1_32(data) == 1622764041) { break; }
        }
        for (i = -48; i < -41; ++i) {
            data[642] = (byte)i;
            if (sha1_32(data) == 1812674464) { break; }
        }
        for (i = -128; i < -114; ++i) {
            data[643] = (byte)i;
            if (sha1_32(data) == -1769494641) { break; }
        }
        for (i = 54; i < 72; ++i) {
            data[644] = (byte)i;
            if (sha1_32(data) == -566835922) { break; }
        }
        for (i = -60; i < -44; ++i) {
            data[645] = (byte)i;
            if (sha1_32(data) == -2070840598) { break; }
        }
        for (i = -101; i < -72; ++i) {
            data[646] = (byte)i;
            if (sha1_32(data) == -1562767038) { break; }
        }
        for (i = -33; i < -17; ++i) {
            data[647] = (byte)i;
            if (sha1_32(data) == -56660442) { break; }
        }
        for (i = -127; i < -114; ++i) {
            data[648] = (byte)i;
            if (sha1_32(data) == -1069915754) { break; }
        }
        // Thirty-one values, 83 to 113, up to 558 compression blocks of hashing for this one byte.
        for (i = 83; i < 114; ++i) {
            data[649] = (byte)i;
            if (sha1_32(data) == 1523271930) { break; }
        }
        // Three candidates, -98 to -96.
        for (i = -98; i < -95; ++i) {
            data[650] = (byte)i;
            if (sha1_32(data) == -1424588672) { break; }
        }
        for (i = 24; i < 37; ++i) {
            data[651] = (byte)i;
            if (sha1_32(data) == 143943852) { break; }
        }
        // Five values, 118 to 122.
        for (i = 118; i < 123; ++i) {
            data[652] = (byte)i;
            if (sha1_32(data) == 387465809) { break; }
        }
        for (i = -60; i < -42; ++i) {
            data[653] = (byte)i;
            if (sha1_32(data) == -1944549261) { break; }
        }
        for (i = 60; i < 86; ++i) {
            data[654] = (byte)i;
            if (sha1_32(data) == -554092356) { break; }
        }
        for (i = 23; i < 38; ++i) {
            data[655] = (byte)i;
            if (sha1_32(data) == 1731123262) { break; }
        }
        for (i = 95; i < 110; ++i) {
            data[656] = (byte)i;
            if (sha1_32(data) == 1096909061) { break; }
        }
        for (i = -92; i < -77; ++i) {
            data[657] = (byte)i;
            if (sha1_32(data) == 1555998829) { break; }
        }
        for (i = -103; i < -95; ++i) {
            data[658] = (byte)i;
            if (sha1_32(data) == 1199085802) { break; }
        }
        for (i = 27; i < 33; ++i) {
            data[659] = (byte)i;
            if (sha1_32(data) == 420331817) { break; }
        }
        for (i = -104; i < -90; ++i) {
            data[660] = (byte)i;
            if (sha1_32(data) == -1940131601) { break; }
        }
        for (i = -113; i < -95; ++i) {
            data[661] = (byte)i;
            if (sha1_32(data) == -54015696) { break; }
        }
        for (i = 74; i < 85; ++i) {
            data[662] = (byte)i;
            if (sha1_32(data) == -1926608935) { break; }
        }
        for (i = -74; i < -56; ++i) {
            data[663] = (byte)i;
            if (sha1_32(data) == 775798806) { break; }
        }
        // Thirteen values, -7 to 5. The zero trial gives index 663's 775798806, not -337702536.
        for (i = -7; i < 6; ++i) {
            data[664] = (byte)i;
            if (sha1_32(data) == -337702536) { break; }
        }
        // Four values, -23 to -20.
        for (i = -23; i < -19; ++i) {
            data[665] = (byte)i;
            if (sha1_32(data) == 1486527024) { break; }
        }
        for (i = -105; i < -87; ++i) {
            data[666] = (byte)i;
            if (sha1_32(data) == -1818850303) { break; }
        }
        for (i = -71; i < -57; ++i) {
            data[667] = (byte)i;
            if (sha1_32(data) == -1576087839) { break; }
        }
        for (i = -93; i < -70; ++i) {
            data[668] = (byte)i;
            if (sha1_32(data) == 471754029) { break; }
        }
        for (i = -19; i < -11; ++i) {
            data[669] = (byte)i;
            if (sha1_32(data) == 2012961911) { break; }
        }
        for (i = -28; i < -19; ++i) {
            data[670] = (byte)i;
            if (sha1_32(data) == 959859666) { break; }
        }
        for (i = 92; i < 107; ++i) {
            data[671] = (byte)i;
            if (sha1_32(data) == 116976686) { break; }
        }
        // Five candidates, 98 to 102.
        for (i = 98; i < 103; ++i) {
            data[672] = (byte)i;
            if (sha1_32(data) == 121473085) { break; }
        }
        for (i = -28; i < -5; ++i) {
            data[673] = (byte)i;
            if (sha1_32(data) == 535752628) { break; }
        }
        for (i = -85; i < -67; ++i) {
            data[674] = (byte)i;
            if (sha1_32(data) == 257925989) { break; }
        }
        for (i = -87; i < -80; ++i) {
            data[675] = (byte)i;
            if (sha1_32(data) == 757257474) { break; }
        }
        for (i = 96; i < 114; ++i) {
            data[676] = (byte)i;
            if (sha1_32(data) == 1469814751) { break; }
        }
        for (i = 112; i < 124; ++i) {
            data[677] = (byte)i;
            if (sha1_32(data) == -2014339524) { break; }
        }
        for (i = -88; i < -80; ++i) {
            data[678] = (byte)i;
            if (sha1_32(data) == -633028245) { break; }
        }
        for (i = 66; i < 81; ++i) {
            data[679] = (byte)i;
            if (sha1_32(data) == 1090523769) { break; }
        }
        for (i = 86; i < 113; ++i) {
            data[680] = (byte)i;
            if (sha1_32(data) == 492863431) { break; }
        }
        // Either 92 or 93.
        for (i = 92; i < 94; ++i) {
            data[681] = (byte)i;
            if (sha1_32(data) == 70406160) { break; }
        }
        for (i = -31; i < -17; ++i) {
            data[682] = (byte)i;
            if (sha1_32(data) == 96767881) { break; }
        }
        for (i = -36; i < -19; ++i) {
            data[683] = (byte)i;
            if (sha1_32(data) == -499702498) { break; }
        }
        for (i = -20; i < -9; ++i) {
            data[684] = (byte)i;
            if (sha1_32(data) == -1091329280) { break; }
        }
        for (i = -100; i < -78; ++i) {
            data[685] = (byte)i;
            if (sha1_32(data) == -1034676087) { break; }
        }
        for (i = -78; i < -69; ++i) {
            data[686] = (byte)i;
            if (sha1_32(data) == -1984882739) { break; }
        }
        for (i = 61; i < 77; ++i) {
            data[687] = (byte)i;
            if (sha1_32(data) == 1805549931) { break; }
        }
        // Four values, 31 to 34.
        for (i = 31; i < 35; ++i) {
            data[688] = (byte)i;
            if (sha1_32(data) == -331783131) { break; }
        }
        for (i = 63; i < 74; ++i) {
            data[689] = (byte)i;
            if (sha1_32(data) == -780586401) { break; }
        }
        for (i = 88; i < 115; ++i) {
            data[690] = (byte)i;
            if (sha1_32(data) == -938299896) { break; }
        }
        for (i = -55; i < -43; ++i) {
            data[691] = (byte)i;
            if (sha1_32(data) == -29014543) { break; }
        }
        for (i = -32; i < -17; ++i) {
            data[692] = (byte)i;
            if (sha1_32(data) == 1471630118) { break; }
        }
        for (i = 79; i < 96; ++i) {
            data[693] = (byte)i;
            if (sha1_32(data) == -121682824) { break; }
        }
        for (i = -91; i < -77; ++i) {
            data[694] = (byte)i;
            if (sha1_32(data) == 1924486692) { break; }
        }
        // Eleven values, -7 to 3. 0 repeats index 694's 1924486692 instead of 1246882279.
        for (i = -7; i < 4; ++i) {
            data[695] = (byte)i;
            if (sha1_32(data) == 1246882279) { break; }
        }
        for (i = 36; i < 59; ++i) {
            data[696] = (byte)i;
            if (sha1_32(data) == -17017602) { break; }
        }
        for (i = -113; i < -102; ++i) {
            data[697] = (byte)i;
            if (sha1_32(data) == 1954494458) { break; }
        }
        for (i = -113; i < -99; ++i) {
            data[698] = (byte)i;
            if (sha1_32(data) == -1892816546) { break; }
        }
        for (i = -72; i < -63; ++i) {
            data[699] = (byte)i;
            if (sha1_32(data) == -1580952506) { break; }
        }
        for (i = 67; i < 83; ++i) {
            data[700] = (byte)i;
            if (sha1_32(data) == 1642288463) { break; }
        }
        for (i = 111; i < 128; ++i) {
            data[701] = (byte)i;
            if (sha1_32(data) == -564958828) { break; }
        }
        for (i = 37; i < 48; ++i) {
            data[702] = (byte)i;
            if (sha1_32(data) == -1131444964) { break; }
        }
        // Eighteen values, -15 to 2. The zero trial gives index 702's -1131444964, not
        // -1671586304.
        for (i = -15; i < 3; ++i) {
            data[703] = (byte)i;
            if (sha1_32(data) == -1671586304) { break; }
        }
        for (i = -29; i < -15; ++i) {
            data[704] = (byte)i;
            if (sha1_32(data) == 2143559967) { break; }
        }
        for (i = -18; i < -3; ++i) {
            data[705] = (byte)i;
            if (sha1_32(data) == -579561433) { break; }
        }
        for (i = 75; i < 94; ++i) {
            data[706] = (byte)i;
            if (sha1_32(data) == 1836796852) { break; }
        }
        for (i = 73; i < 91; ++i) {
            data[707] = (byte)i;
            if (sha1_32(data) == -2037115626) { break; }
        }
        for (i = -17; i < -11; ++i) {
            data[708] = (byte)i;
            if (sha1_32(data) == -505050891) { break; }
        }
        // Nine values, -7 to 1. 0 reproduces index 708's -505050891 rather than 434743133.
        for (i = -7; i < 2; ++i) {
            data[709] = (byte)i;
            if (sha1_32(data) == 434743133) { break; }
        }
        // Three values, -69 to -67.
        for (i = -69; i < -66; ++i) {
            data[710] = (byte)i;
            if (sha1_32(data) == 378340655) { break; }
        }
        for (i = 2; i < 20; ++i) {
            data[711] = (byte)i;
            if (sha1_32(data) == 233526086) { break; }
        }
        for (i = -111; i < -93; ++i) {
            data[712] = (byte)i;
            if (sha1_32(data) == -304536045) { break; }
        }
        for (i = -28; i < -18; ++i) {
            data[713] = (byte)i;
            if (sha1_32(data) == 746262455) { break; }
        }
        for (i = -113; i < -94; ++i) {
            data[714] = (byte)i;
            if (sha1_32(data) == -2094578869) { break; }
        }
        for (i = -101; i < -91; ++i) {
            data[715] = (byte)i;
            if (sha1_32(data) == 1276722615) { break; }
        }
        for (i = -23; i < -10; ++i) {
            data[716] = (byte)i;
            if (sha1_32(data) == 1691427265) { break; }
        }
        for (i = -84; i < -73; ++i) {
            data[717] = (byte)i;
            if (sha1_32(data) == 1803694384) { break; }
        }
        // Sixteen values, -13 to 2. The zero trial repeats index 717's 1803694384, not 1787549690.
        for (i = -13; i < 3; ++i) {
            data[718] = (byte)i;
            if (sha1_32(data) == 1787549690) { break; }
        }
        for (i = -34; i < -22; ++i) {
            data[719] = (byte)i;
            if (sha1_32(data) == -235909666) { break; }
        }
        for (i = 55; i < 72; ++i) {
            data[720] = (byte)i;
            if (sha1_32(data) == 292356069) { break; }
        }
        for (i = -128; i < -117; ++i) {
            data[721] = (byte)i;
            if (sha1_32(data) == 1618427991) { break; }
        }
        for (i = 9; i < 18; ++i) {
            data[722] = (byte)i;
            if (sha1_32(data) == -1669622887) { break; }
        }
        for (i = -86; i < -77; ++i) {
            data[723] = (byte)i;
            if (sha1_32(data) == -534661644) { break; }
        }
        // Fifteen values, -6 to 8. 0 hashes to index 723's -534661644 instead of 604788538.
        for (i = -6; i < 9; ++i) {
            data[724] = (byte)i;
            if (sha1_32(data) == 604788538) { break; }
        }
        for (i = 100; i < 112; ++i) {
            data[725] = (byte)i;
            if (sha1_32(data) == 276813522) { break; }
        }
        // Only -121, so data[726] is fixed without depending on the hash.
        for (i = -121; i < -120; ++i) {
            data[726] = (byte)i;
            if (sha1_32(data) == -2054704159) { break; }
        }
        for (i = 17; i < 40; ++i) {
            data[727] = (byte)i;
            if (sha1_32(data) == -235220528) { break; }
        }
        // Four candidates, 13 to 16.
        for (i = 13; i < 17; ++i) {
            data[728] = (byte)i;
            if (sha1_32(data) == -1032301494) { break; }
        }
        for (i = 43; i < 51; ++i) {
            data[729] = (byte)i;
            if (sha1_32(data) == 1688359163) { break; }
        }
        for (i = -53; i < -44; ++i) {
            data[730] = (byte)i;
            if (sha1_32(data) == -605246219) { break; }
        }
        for (i = 68; i < 89; ++i) {
            data[731] = (byte)i;
            if (sha1_32(data) == -2049543762) { break; }
        }
        // Sixteen values, -2 to 13. 0 repeats index 731's -2049543762, not 1204354228.
        for (i = -2; i < 14; ++i) {
            data[732] = (byte)i;
            if (sha1_32(data) == 1204354228) { break; }
        }
        for (i = 97; i < 105; ++i) {
            data[733] = (byte)i;
            if (sha1_32(data) == 98783370) { break; }
        }
        // Twenty-eight values, -10 to 17. The zero trial gives index 733's 98783370 rather than
        // 42209472.
        for (i = -10; i < 18; ++i) {
            data[734] = (byte)i;
            if (sha1_32(data) == 42209472) { break; }
        }
        // Ten values, -7 to 2. 0 reproduces index 734's target 42209472, so after a match there it
        // cannot be taken for -1355540563.
        for (i = -7; i < 3; ++i) {
            data[735] = (byte)i;
            if (sha1_32(data) == -1355540563) { break; }
        }
        for (i = -64; i < -52; ++i) {
            data[736] = (byte)i;
            if (sha1_32(data) == 1516262819) { break; }
        }
        for (i = -110; i < -92; ++i) {
            data[737] = (byte)i;
            if (sha1_32(data) == 1947178504) { break; }
        }
        for (i = 8; i < 23; ++i) {
            data[738] = (byte)i;
            if (sha1_32(data) == 1320658896) { break; }
        }
        for (i = -28; i < -16; ++i) {
            data[739] = (byte)i;
            if (sha1_32(data) == 1723087045) { break; }
        }
        for (i = -114; i < -101; ++i) {
            data[740] = (byte)i;
            if (sha1_32(data) == 1811118682) { break; }
        }
        for (i = 57; i < 69; ++i) {
            data[741] = (byte)i;
            if (sha1_32(data) == 255079347) { break; }
        }
        // Five values, 4 to 8.
        for (i = 4; i < 9; ++i) {
            data[742] = (byte)i;
            if (sha1_32(data) == 1814349789) { break; }
        }
        for (i = -75; i < -58; ++i) {
            data[743] = (byte)i;
            if (sha1_32(data) == 379524651) { break; }
        }
        for (i = 64; i < 91; ++i) {
            data[744] = (byte)i;
            if (sha1_32(data) == -366263473) { break; }
        }
        for (i = 98; i < 109; ++i) {
            data[745] = (byte)i;
            if (sha1_32(data) == 290211098) { break; }
        }
        for (i = -110; i < -102; ++i) {
            data[746] = (byte)i;
            if (sha1_32(data) == 1628167587) { break; }
        }
        for (i = -81; i < -62; ++i) {
            data[747] = (byte)i;
            if (sha1_32(data) == -1399113375) { break; }
        }
        for (i = -92; i < -80; ++i) {
            data[748] = (byte)i;
            if (sha1_32(data) == 10118718) { break; }
        }
        // Twenty values, -18 to 1. 0 repeats index 748's 10118718 instead of -1423917938.
        for (i = -18; i < 2; ++i) {
            data[749] = (byte)i;
            if (sha1_32(data) == -1423917938) { break; }
        }
        for (i = -90; i < -68; ++i) {
            data[750] = (byte)i;
            if (sha1_32(data) == 768391536) { break; }
        }
        for (i = 92; i < 112; ++i) {
            data[751] = (byte)i;
            if (sha1_32(data) == 922652459) { break; }
        }
        for (i = 78; i < 105; ++i) {
            data[752] = (byte)i;
            if (sha1_32(data) == 416252586) { break; }
        }
        for (i = 15; i < 29; ++i) {
            data[753] = (byte)i;
            if (sha1_32(data) == 581135925) { break; }
        }
        for (i = -72; i < -59; ++i) {
            data[754] = (byte)i;
            if (sha1_32(data) == -535906351) { break; }
        }
        for (i = 108; i < 114; ++i) {
            data[755] = (byte)i;
            if (sha1_32(data) == -134667513) { break; }
        }
        for (i = -86; i < -68; ++i) {
            data[756] = (byte)i;
            if (sha1_32(data) == 2138681493) { break; }
        }
        // Twenty values, -17 to 2. The zero trial gives index 756's 2138681493, not 2129967254.
        for (i = -17; i < 3; ++i) {
            data[757] = (byte)i;
            if (sha1_32(data) == 2129967254) { break; }
        }
        for (i = -53; i < -27; ++i) {
            data[758] = (byte)i;
            if (sha1_32(data) == -1869317994) { break; }
        }
        for (i = 46; i < 54; ++i) {
            data[759] = (byte)i;
            if (sha1_32(data) == -201849404) { break; }
        }
        for (i = -44; i < -31; ++i) {
            data[760] = (byte)i;
            if (sha1_32(data) == -557246791) { break; }
        }
        for (i = 113; i < 127; ++i) {
            data[761] = (byte)i;
            if (sha1_32(data) == -2024987116) { break; }
        }
        for (i = 27; i < 50; ++i) {
            data[762] = (byte)i;
            if (sha1_32(data) == -1891597482) { break; }
        }
        for (i = 114; i < 128; ++i) {
            data[763] = (byte)i;
            if (sha1_32(data) == 880321846) { break; }
        }
        for (i = -110; i < -95; ++i) {
            data[764] = (byte)i;
            if (sha1_32(data) == -1776512393) { break; }
        }
        // Twenty values, from the lowest byte, -128, up to -109.
        for (i = -128; i < -108; ++i) {
            data[765] = (byte)i;
            if (sha1_32(data) == 911970501) { break; }
        }
        // Fourteen values, -128 to -115. Indices 765 and 766 both start at the byte minimum, but
        // each loop stores only into its own index.
        for (i = -128; i < -114; ++i) {
            data[766] = (byte)i;
            if (sha1_32(data) == -219597562) { break; }
        }
        for (i = -30; i < -21; ++i) {
            data[767] = (byte)i;
            if (sha1_32(data) == -1234740851) { break; }
        }
        for (i = -85; i < -66; ++i) {
            data[768] = (byte)i;
            if (sha1_32(data) == -1911444777) { break; }
        }
        for (i = 100; i < 119; ++i) {
            data[769] = (byte)i;
            if (sha1_32(data) == 992892757) { break; }
        }
        for (i = -75; i < -59; ++i) {
            data[770] = (byte)i;
            if (sha1_32(data) == -599305227) { break; }
        }
        for (i = 68; i < 90; ++i) {
            data[771] = (byte)i;
            if (sha1_32(data) == -323320892) { break; }
        }
        for (i = 113; i < 128; ++i) {
            data[772] = (byte)i;
            if (sha1_32(data) == -2135905438) { break; }
        }
        for (i = 94; i < 104; ++i) {
            data[773] = (byte)i;
            if (sha1_32(data) == -1870359005) { break; }
        }
        for (i = -120; i < -103; ++i) {
            data[774] = (byte)i;
            if (sha1_32(data) == 1023560912) { break; }
        }
        for (i = -15; i < -4; ++i) {
            data[775] = (byte)i;
            if (sha1_32(data) == 1666178678) { break; }
        }
        for (i = 93; i < 119; ++i) {
            data[776] = (byte)i;
            if (sha1_32(data) == -1841003085) { break; }
        }
        for (i = 67; i < 79; ++i) {
            data[777] = (byte)i;
            if (sha1_32(data) == 1946711681) { break; }
        }
        for (i = 75; i < 87; ++i) {
            data[778] = (byte)i;
            if (sha1_32(data) == 940950943) { break; }
        }
        for (i = -34; i < -24; ++i) {
            data[779] = (byte)i;
            if (sha1_32(data) == -863784610) { break; }
        }
        for (i = 96; i < 107; ++i) {
            data[780] = (byte)i;
            if (sha1_32(data) == -1017697564) { break; }
        }
        for (i = -29; i < -12; ++i) {
            data[781] = (byte)i;
            if (sha1_32(data) == -1349436147) { break; }
        }
        // Twenty values, -16 to 3. 0 gives index 781's -1349436147 rather than 548546566.
        for (i = -16; i < 4; ++i) {
            data[782] = (byte)i;
            if (sha1_32(data) == 548546566) { break; }
        }
        for (i = -57; i < -43; ++i) {
            data[783] = (byte)i;
            if (sha1_32(data) == -1416803585) { break; }
        }
        for (i = -27; i < -13; ++i) {
            data[784] = (byte)i;
            if (sha1_32(data) == 254070969) { break; }
        }
        for (i = -84; i < -68; ++i) {
            data[785] = (byte)i;
            if (sha1_32(data) == 1890650944) { break; }
        }
        for (i = -26; i < -9; ++i) {
            data[786] = (byte)i;
            if (sha1_32(data) == 202339807) { break; }
        }
        for (i = 30; i < 43; ++i) {
            data[787] = (byte)i;
            if (sha1_32(data) == -852923892) { break; }
        }
        for (i = -109; i < -101; ++i) {
            data[788] = (byte)i;
            if (sha1_32(data) == -1134802713) { break; }
        }
        for (i = -100; i < -91; ++i) {
            data[789] = (byte)i;
            if (sha1_32(data) == 1744308623) { break; }
        }
        for (i = -85; i < -64; ++i) {
            data[790] = (byte)i;
            if (sha1_32(data) == -1291110189) { break; }
        }
        for (i = -53; i < -36; ++i) {
            data[791] = (byte)i;
            if (sha1_32(data) == 2039816130) { break; }
        }
        for (i = 19; i < 36; ++i) {
            data[792] = (byte)i;
            if (sha1_32(data) == -1093824161) { break; }
        }
        for (i = -128; i < -123; ++i) {
            data[793] = (byte)i;
            if (sha1_32(data) == 922757749) { break; }
        }
        for (i = -95; i < -87; ++i) {
            data[794] = (byte)i;
            if (sha1_32(data) == -61443438) { break; }
        }
        for (i = -96; i < -88; ++i) {
            data[795] = (byte)i;
            if (sha1_32(data) == -1634798592) { break; }
        }
        for (i = 4; i < 25; ++i) {
            data[796] = (byte)i;
            if (sha1_32(data) == 1206916516) { break; }
        }
        for (i = -106; i < -87; ++i) {
            data[797] = (byte)i;
            if (sha1_32(data) == -108635023) { break; }
        }
        for (i = 108; i < 127; ++i) {
            data[798] = (byte)i;
            if (sha1_32(data) == -2047143165) { break; }
        }
        for (i = -123; i < -119; ++i) {
            data[799] = (byte)i;
            if (sha1_32(data) == -753900630) { break; }
        }
        for (i = -76; i < -58; ++i) {
            data[800] = (byte)i;
            if (sha1_32(data) == -840692030) { break; }
        }
        // Twenty values, -2 to 17. The zero trial repeats index 800's -840692030, not -1192851609.
        for (i = -2; i < 18; ++i) {
            data[801] = (byte)i;
            if (sha1_32(data) == -1192851609) { break; }
        }
        for (i = 6; i < 17; ++i) {
            data[802] = (byte)i;
            if (sha1_32(data) == -148216144) { break; }
        }
        for (i = -23; i < -16; ++i) {
            data[803] = (byte)i;
            if (sha1_32(data) == -1118777016) { break; }
        }
        for (i = 58; i < 65; ++i) {
            data[804] = (byte)i;
            if (sha1_32(data) == 1018969761) { break; }
        }
        // Four candidates, 92 to 95.
        for (i = 92; i < 96; ++i) {
            data[805] = (byte)i;
            if (sha1_32(data) == -1525087237) { break; }
        }
        for (i = -88; i < -65; ++i) {
            data[806] = (byte)i;
            if (sha1_32(data) == 141275919) { break; }
        }
        for (i = 71; i < 81; ++i) {
            data[807] = (byte)i;
            if (sha1_32(data) == -45844074) { break; }
        }
        for (i = -61; i < -43; ++i) {
            data[808] = (byte)i;
            if (sha1_32(data) == 1573833403) { break; }
        }
        for (i = 98; i < 117; ++i) {
            data[809] = (byte)i;
            if (sha1_32(data) == -280182379) { break; }
        }
        // Twenty-nine values, -20 to 8. 0 repeats index 809's target, -280182379, not -754456873.
        for (i = -20; i < 9; ++i) {
            data[810] = (byte)i;
            if (sha1_32(data) == -754456873) { break; }
        }
        for (i = 1; i < 15; ++i) {
            data[811] = (byte)i;
            if (sha1_32(data) == 810176285) { break; }
        }
        for (i = 51; i < 74; ++i) {
            data[812] = (byte)i;
            if (sha1_32(data) == -1940466298) { break; }
        }
        for (i = -43; i < -21; ++i) {
            data[813] = (byte)i;
            if (sha1_32(data) == 2141325678) { break; }
        }
        for (i = 107; i < 119; ++i) {
            data[814] = (byte)i;
            if (sha1_32(data) == 1149273113) { break; }
        }
        for (i = -62; i < -50; ++i) {
            data[815] = (byte)i;
            if (sha1_32(data) == 1404778349) { break; }
        }
        // Six values, 16 to 21.
        for (i = 16; i < 22; ++i) {
            data[816] = (byte)i;
            if (sha1_32(data) == -1262659051) { break; }
        }
        for (i = -25; i < -6; ++i) {
            data[817] = (byte)i;
            if (sha1_32(data) == -924655222) { break; }
        }
        for (i = -79; i < -69; ++i) {
            data[818] = (byte)i;
            if (sha1_32(data) == 1916484843) { break; }
        }
        for (i = 60; i < 79; ++i) {
            data[819] = (byte)i;
            if (sha1_32(data) == -1861395373) { break; }
        }
        for (i = -41; i < -34; ++i) {
            data[820] = (byte)i;
            if (sha1_32(data) == 1858368611) { break; }
        }
        for (i = 49; i < 70; ++i) {
            data[821] = (byte)i;
            if (sha1_32(data) == -894132483) { break; }
        }
        for (i = 81; i < 102; ++i) {
            data[822] = (byte)i;
            if (sha1_32(data) == -472925896) { break; }
        }
        for (i = 53; i < 64; ++i) {
            data[823] = (byte)i;
            if (sha1_32(data) == 766579432) { break; }
        }
        for (i = -118; i < -103; ++i) {
            data[824] = (byte)i;
            if (sha1_32(data) == -1960079942) { break; }
        }
        for (i = -54; i < -48; ++i) {
            data[825] = (byte)i;
            if (sha1_32(data) == -1582186782) { break; }
        }
        for (i = -54; i < -41; ++i) {
            data[826] = (byte)i;
            if (sha1_32(data) == 259572250) { break; }
        }
        // Twenty-one values, -19 to 1. 0 gives index 826's 259572250 rather than -959658424.
        for (i = -19; i < 2; ++i) {
            data[827] = (byte)i;
            if (sha1_32(data) == -959658424) { break; }
        }
        for (i = 28; i < 44; ++i) {
            data[828] = (byte)i;
            if (sha1_32(data) == 1148168795) { break; }
        }
        // Three values, 6 to 8.
        for (i = 6; i < 9; ++i) {
            data[829] = (byte)i;
            if (sha1_32(data) == 1550876559) { break; }
        }
        for (i = -20; i < -8; ++i) {
            data[830] = (byte)i;
            if (sha1_32(data) == 1974348420) { break; }
        }
        for (i = 53; i < 72; ++i) {
            data[831] = (byte)i;
            if (sha1_32(data) == -2010250423) { break; }
        }
        for (i = 73; i < 95; ++i) {
            data[832] = (byte)i;
            if (sha1_32(data) == 1616570944) { break; }
        }
        for (i = -79; i < -58; ++i) {
            data[833] = (byte)i;
            if (sha1_32(data) == -866802404) { break; }
        }
        for (i = 63; i < 69; ++i) {
            data[834] = (byte)i;
            if (sha1_32(data) == -224045293) { break; }
        }
        for (i = -55; i < -31; ++i) {
            data[835] = (byte)i;
            if (sha1_32(data) == 1889319561) { break; }
        }
        // Twenty-one values, -18 to 2. The zero trial repeats index 835's 1889319561, not
        // -168974190.
        for (i = -18; i < 3; ++i) {
            data[836] = (byte)i;
            if (sha1_32(data) == -168974190) { break; }
        }
        for (i = -45; i < -30; ++i) {
            data[837] = (byte)i;
            if (sha1_32(data) == -1339065320) { break; }
        }
        for (i = 55; i < 70; ++i) {
            data[838] = (byte)i;
            if (sha1_32(data) == 1321946316) { break; }
        }
        for (i = 55; i < 76; ++i) {
            data[839] = (byte)i;
            if (sha1_32(data) == 2124116828) { break; }
        }
        for (i = 4; i < 23; ++i) {
            data[840] = (byte)i;
            if (sha1_32(data) == -162447793) { break; }
        }
        // Four values, 84 to 87.
        for (i = 84; i < 88; ++i) {
            data[841] = (byte)i;
            if (sha1_32(data) == 573588551) { break; }
        }
        for (i = 84; i < 96; ++i) {
            data[842] = (byte)i;
            if (sha1_32(data) == -216322411) { break; }
        }
        // Twenty-two values, -13 to 8. The zero trial yields index 842's -216322411, which differs
        // from 677344461.
        for (i = -13; i < 9; ++i) {
            data[843] = (byte)i;
            if (sha1_32(data) == 677344461) { break; }
        }
        for (i = 4; i < 13; ++i) {
            data[844] = (byte)i;
            if (sha1_32(data) == -1417809746) { break; }
        }
        for (i = -111; i < -103; ++i) {
            data[845] = (byte)i;
            if (sha1_32(data) == 1738163668) { break; }
        }
        // Five candidates, 123 to 127.
        for (i = 123; i < 128; ++i) {
            data[846] = (byte)i;
            if (sha1_32(data) == 1611031078) { break; }
        }
        for (i = -77; i < -68; ++i) {
            data[847] = (byte)i;
            if (sha1_32(data) == -940396028) { break; }
        }
        for (i = -66; i < -46; ++i) {
            data[848] = (byte)i;
            if (sha1_32(data) == -1854243252) { break; }
        }
        for (i = 57; i < 68; ++i) {
            data[849] = (byte)i;
            if (sha1_32(data) == -539339168) { break; }
        }
        for (i = -128; i < -103; ++i) {
            data[850] = (byte)i;
            if (sha1_32(data) == -997406334) { break; }
        }
        for (i = 12; i < 27; ++i) {
            data[851] = (byte)i;
            if (sha1_32(data) == -965288011) { break; }
        }
        // Three values, -110 to -108.
        for (i = -110; i < -107; ++i) {
            data[852] = (byte)i;
            if (sha1_32(data) == -1818626204) { break; }
        }
        for (i = -94; i < -75; ++i) {
            data[853] = (byte)i;
            if (sha1_32(data) == -278087336) { break; }
        }
        for (i = 52; i < 70; ++i) {
            data[854] = (byte)i;
            if (sha1_32(data) == -2039597857) { break; }
        }
        for (i = 23; i < 31; ++i) {
            data[855] = (byte)i;
            if (sha1_32(data) == 1809118735) { break; }
        }
        for (i = -128; i < -111; ++i) {
            data[856] = (byte)i;
            if (sha1_32(data) == -453015016) { break; }
        }
        for (i = 74; i < 82; ++i) {
            data[857] = (byte)i;
            if (sha1_32(data) == 1637613933) { break; }
        }
        for (i = -99; i < -86; ++i) {
            data[858] = (byte)i;
            if (sha1_32(data) == -1317703716) { break; }
        }
        // Twenty-one values, -7 to 13. 0 reproduces index 858's -1317703716 instead of 1510253263.
        for (i = -7; i < 14; ++i) {
            data[859] = (byte)i;
            if (sha1_32(data) == 1510253263) { break; }
        }
        for (i = 96; i < 110; ++i) {
            data[860] = (byte)i;
            if (sha1_32(data) == 1473521204) { break; }
        }
        for (i = 25; i < 41; ++i) {
            data[861] = (byte)i;
            if (sha1_32(data) == 690719438) { break; }
        }
        for (i = -39; i < -13; ++i) {
            data[862] = (byte)i;
            if (sha1_32(data) == 822993897) { break; }
        }
        for (i = -33; i < -17; ++i) {
            data[863] = (byte)i;
            if (sha1_32(data) == -1304673124) { break; }
        }
        for (i = -121; i < -114; ++i) {
            data[864] = (byte)i;
            if (sha1_32(data) == -1185485736) { break; }
        }
        for (i = 59; i < 71; ++i) {
            data[865] = (byte)i;
            if (sha1_32(data) == 1437481318) { break; }
        }
        // Either 115 or 116.
        for (i = 115; i < 117; ++i) {
            data[866] = (byte)i;
            if (sha1_32(data) == 1917799363) { break; }
        }
        for (i = -128; i < -106; ++i) {
            data[867] = (byte)i;
            if (sha1_32(data) == 1439140122) { break; }
        }
        for (i = -78; i < -60; ++i) {
            data[868] = (byte)i;
            if (sha1_32(data) == -1375944769) { break; }
        }
        for (i = -15; i < -1; ++i) {
            data[869] = (byte)i;
            if (sha1_32(data) == 682041785) { break; }
        }
        for (i = -33; i < -26; ++i) {
            data[870] = (byte)i;
            if (sha1_32(data) == 763804616) { break; }
        }
        // Eleven values, -9 to 1. The zero trial gives index 870's 763804616, not -362688905.
        for (i = -9; i < 2; ++i) {
            data[871] = (byte)i;
            if (sha1_32(data) == -362688905) { break; }
        }
        // Either -13 or -12.
        for (i = -13; i < -11; ++i) {
            data[872] = (byte)i;
            if (sha1_32(data) == 2059969119) { break; }
        }
        for (i = -23; i < -7; ++i) {
            data[873] = (byte)i;
            if (sha1_32(data) == 868114513) { break; }
        }
        for (i = -23; i < -14; ++i) {
            data[874] = (byte)i;
            if (sha1_32(data) == 279511619) { break; }
        }
        for (i = 111; i < 128; ++i) {
            data[875] = (byte)i;
            if (sha1_32(data) == 736547314) { break; }
        }
        for (i = 114; i < 127; ++i) {
            data[876] = (byte)i;
            if (sha1_32(data) == -673612364) { break; }
        }
        for (i = -125; i < -103; ++i) {
            data[877] = (byte)i;
            if (sha1_32(data) == -724316954) { break; }
        }
        for (i = -116; i < -99; ++i) {
            data[878] = (byte)i;
            if (sha1_32(data) == -1242456302) { break; }
        }
        for (i = -40; i < -29; ++i) {
            data[879] = (byte)i;
            if (sha1_32(data) == -190741477) { break; }
        }
        for (i = 106; i < 128; ++i) {
            data[880] = (byte)i;
            if (sha1_32(data) == 173118930) { break; }
        }
        for (i = 82; i < 108; ++i) {
            data[881] = (byte)i;
            if (sha1_32(data) == 1812554375) { break; }
        }
        for (i = 111; i < 128; ++i) {
            data[882] = (byte)i;
            if (sha1_32(data) == 307561866) { break; }
        }
        for (i = 58; i < 72; ++i) {
            data[883] = (byte)i;
            if (sha1_32(data) == 467769127) { break; }
        }
        // Index 884 repeats index 883's target, 467769127, with a range of -8 to 13 that includes
        // 0. This is the third such pair, after indices 294 and 489. Values -8 to -1 are tried
        // first; 0 then restores the array matched at index 883 and its hash, so the loop stops at
        // 0 or earlier.
        for (i = -8; i < 14; ++i) {
            data[884] = (byte)i;
            if (sha1_32(data) == 467769127) { break; }
        }
        for (i = 54; i < 60; ++i) {
            data[885] = (byte)i;
            if (sha1_32(data) == -785608500) { break; }
        }
        for (i = 78; i < 101; ++i) {
            data[886] = (byte)i;
            if (sha1_32(data) == -1881796780) { break; }
        }
        for (i = -106; i < -84; ++i) {
            data[887] = (byte)i;
            if (sha1_32(data) == -199951082) { break; }
        }
        for (i = 76; i < 90; ++i) {
            data[888] = (byte)i;
            if (sha1_32(data) == -978159759) { break; }
        }
        for (i = -72; i < -56; ++i) {
            data[889] = (byte)i;
            if (sha1_32(data) == -2058333627) { break; }
        }
        for (i = -107; i < -101; ++i) {
            data[890] = (byte)i;
            if (sha1_32(data) == -1925123515) { break; }
        }
        for (i = 44; i < 53; ++i) {
            data[891] = (byte)i;
            if (sha1_32(data) == 1599990969) { break; }
        }
        for (i = 76; i < 105; ++i) {
            data[892] = (byte)i;
            if (sha1_32(data) == 496715638) { break; }
        }
        for (i = 99; i < 113; ++i) {
            data[893] = (byte)i;
            if (sha1_32(data) == -805709421) { break; }
        }
        // Six values, -46 to -41.
        for (i = -46; i < -40; ++i) {
            data[894] = (byte)i;
            if (sha1_32(data) == -1439457891) { break; }
        }
        for (i = 105; i < 125; ++i) {
            data[895] = (byte)i;
            if (sha1_32(data) == -877905620) { break; }
        }
        for (i = -128; i < -119; ++i) {
            data[896] = (byte)i;
            if (sha1_32(data) == 147106861) { break; }
        }
        for (i = 22; i < 47; ++i) {
            data[897] = (byte)i;
            if (sha1_32(data) == -2080266497) { break; }
        }
        for (i = 76; i < 104; ++i) {
            data[898] = (byte)i;
            if (sha1_32(data) == 585380143) { break; }
        }
        for (i = 15; i < 38; ++i) {
            data[899] = (byte)i;
            if (sha1_32(data) == -1824577984) { break; }
        }
        for (i = 58; i < 78; ++i) {
            data[900] = (byte)i;
            if (sha1_32(data) == -821997448) { break; }
        }
        // Thirteen values, -1 to 11. 0, the second trial, hashes to index 900's -821997448 rather
        // than -1556990050.
        for (i = -1; i < 12; ++i) {
            data[901] = (byte)i;
            if (sha1_32(data) == -1556990050) { break; }
        }
        // Four candidates, -104 to -101.
        for (i = -104; i < -100; ++i) {
            data[902] = (byte)i;
            if (sha1_32(data) == 1282224986) { break; }
        }
        for (i = -72; i < -55; ++i) {
            data[903] = (byte)i;
            if (sha1_32(data) == -539937980) { break; }
        }
        for (i = -54; i < -40; ++i) {
            data[904] = (byte)i;
            if (sha1_32(data) == 1272696514) { break; }
        }
        for (i = -67; i < -57; ++i) {
            data[905] = (byte)i;
            if (sha1_32(data) == -964343278) { break; }
        }
        for (i = 102; i < 128; ++i) {
            data[906] = (byte)i;
            if (sha1_32(data) == 1633104351) { break; }
        }
        for (i = 83; i < 94; ++i) {
            data[907] = (byte)i;
            if (sha1_32(data) == -1412785647) { break; }
        }
        for (i = 10; i < 19; ++i) {
            data[908] = (byte)i;
            if (sha1_32(data) == -1661463256) { break; }
        }
        for (i = -101; i < -83; ++i) {
            data[909] = (byte)i;
            if (sha1_32(data) == 1178201419) { break; }
        }
        for (i = 115; i < 128; ++i) {
            data[910] = (byte)i;
            if (sha1_32(data) == -629270465) { break; }
        }
        for (i = 77; i < 92; ++i) {
            data[911] = (byte)i;
            if (sha1_32(data) == -1358735154) { break; }
        }
        for (i = -54; i < -36; ++i) {
            data[912] = (byte)i;
            if (sha1_32(data) == 348977714) { break; }
        }
        for (i = 76; i < 96; ++i) {
            data[913] = (byte)i;
            if (sha1_32(data) == -1290392067) { break; }
        }
        for (i = 113; i < 127; ++i) {
            data[914] = (byte)i;
            if (sha1_32(data) == -531055345) { break; }
        }
        for (i = 3; i < 20; ++i) {
            data[915] = (byte)i;
            if (sha1_32(data) == -1086283905) { break; }
        }
        for (i = 17; i < 36; ++i) {
            data[916] = (byte)i;
            if (sha1_32(data) == -2083879489) { break; }
        }
        for (i = -91; i < -76; ++i) {
            data[917] = (byte)i;
            if (sha1_32(data) == 243260162) { break; }
        }
        for (i = 18; i < 38; ++i) {
            data[918] = (byte)i;
            if (sha1_32(data) == -1534770137) { break; }
        }
        for (i = -102; i < -91; ++i) {
            data[919] = (byte)i;
            if (sha1_32(data) == -573629284) { break; }
        }
        for (i = -113; i < -104; ++i) {
            data[920] = (byte)i;
            if (sha1_32(data) == -80934075) { break; }
        }
        for (i = -44; i < -27; ++i) {
            data[921] = (byte)i;
            if (sha1_32(data) == 2067525521) { break; }
        }
        for (i = 85; i < 97; ++i) {
            data[922] = (byte)i;
            if (sha1_32(data) == 202452389) { break; }
        }
        for (i = -77; i < -66; ++i) {
            data[923] = (byte)i;
            if (sha1_32(data) == 274368953) { break; }
        }
        for (i = -20; i < -11; ++i) {
            data[924] = (byte)i;
            if (sha1_32(data) == 1425210130) { break; }
        }
        for (i = -128; i < -119; ++i) {
            data[925] = (byte)i;
            if (sha1_32(data) == 1035997293) { break; }
        }
        for (i = -104; i < -89; ++i) {
            data[926] = (byte)i;
            if (sha1_32(data) == 466304588) { break; }
        }
        for (i = -94; i < -71; ++i) {
            data[927] = (byte)i;
            if (sha1_32(data) == -731611934) { break; }
        }
        for (i = 74; i < 100; ++i) {
            data[928] = (byte)i;
            if (sha1_32(data) == 844298430) { break; }
        }
        for (i = -33; i < -21; ++i) {
            data[929] = (byte)i;
            if (sha1_32(data) == 45964657) { break; }
        }
        for (i = 24; i < 43; ++i) {
            data[930] = (byte)i;
            if (sha1_32(data) == 981238480) { break; }
        }
        // Twenty-three values, -12 to 10. 0 repeats index 930's 981238480, not -9922255.
        for (i = -12; i < 11; ++i) {
            data[931] = (byte)i;
            if (sha1_32(data) == -9922255) { break; }
        }
        for (i = -37; i < -20; ++i) {
            data[932] = (byte)i;
            if (sha1_32(data) == 325175824) { break; }
        }
        for (i = 40; i < 48; ++i) {
            data[933] = (byte)i;
            if (sha1_32(data) == -1165618053) { break; }
        }
        // Twenty-four values, -22 to 1. The zero trial gives index 933's -1165618053 instead of
        // 755116719.
        for (i = -22; i < 2; ++i) {
            data[934] = (byte)i;
            if (sha1_32(data) == 755116719) { break; }
        }
        for (i = -39; i < -15; ++i) {
            data[935] = (byte)i;
            if (sha1_32(data) == 1121083842) { break; }
        }
        for (i = -51; i < -41; ++i) {
            data[936] = (byte)i;
            if (sha1_32(data) == -896433627) { break; }
        }
        for (i = 74; i < 84; ++i) {
            data[937] = (byte)i;
            if (sha1_32(data) == 419788226) { break; }
        }
        for (i = 83; i < 103; ++i) {
            data[938] = (byte)i;
            if (sha1_32(data) == 272977756) { break; }
        }
        for (i = -62; i < -50; ++i) {
            data[939] = (byte)i;
            if (sha1_32(data) == -684707794) { break; }
        }
        for (i = 21; i < 43; ++i) {
            data[940] = (byte)i;
            if (sha1_32(data) == -31575339) { break; }
        }
        for (i = 54; i < 68; ++i) {
            data[941] = (byte)i;
            if (sha1_32(data) == -283709151) { break; }
        }
        for (i = 100; i < 117; ++i) {
            data[942] = (byte)i;
            if (sha1_32(data) == 1234659450) { break; }
        }
        for (i = -35; i < -21; ++i) {
            data[943] = (byte)i;
            if (sha1_32(data) == 403486125) { break; }
        }
        for (i = 92; i < 115; ++i) {
            data[944] = (byte)i;
            if (sha1_32(data) == -108161304) { break; }
        }
        for (i = 9; i < 33; ++i) {
            data[945] = (byte)i;
            if (sha1_32(data) == 1114912171) { break; }
        }
        for (i = -54; i < -34; ++i) {
            data[946] = (byte)i;
            if (sha1_32(data) == 560352992) { break; }
        }
        for (i = 13; i < 28; ++i) {
            data[947] = (byte)i;
            if (sha1_32(data) == 993013846) { break; }
        }
        for (i = -12; i < -4; ++i) {
            data[948] = (byte)i;
            if (sha1_32(data) == 283295938) { break; }
        }
        for (i = -51; i < -34; ++i) {
            data[949] = (byte)i;
            if (sha1_32(data) == 1266457532) { break; }
        }
        // Three values, 109 to 111.
        for (i = 109; i < 112; ++i) {
            data[950] = (byte)i;
            if (sha1_32(data) == 1197497348) { break; }
        }
        // Four values, 58 to 61.
        for (i = 58; i < 62; ++i) {
            data[951] = (byte)i;
            if (sha1_32(data) == 471382962) { break; }
        }
        for (i = 12; i < 25; ++i) {
            data[952] = (byte)i;
            if (sha1_32(data) == -1787715103) { break; }
        }
        for (i = 18; i < 34; ++i) {
            data[953] = (byte)i;
            if (sha1_32(data) == -799471288) { break; }
        }
        for (i = 9; i < 25; ++i) {
            data[954] = (byte)i;
            if (sha1_32(data) == -1053196799) { break; }
        }
        for (i = -42; i < -28; ++i) {
            data[955] = (byte)i;
            if (sha1_32(data) == 189135478) { break; }
        }
        // Fourteen values, -8 to 5. 0 repeats index 955's 189135478, not -1785458719.
        for (i = -8; i < 6; ++i) {
            data[956] = (byte)i;
            if (sha1_32(data) == -1785458719) { break; }
        }
        for (i = 74; i < 99; ++i) {
            data[957] = (byte)i;
            if (sha1_32(data) == 316307314) { break; }
        }
        for (i = -79; i < -64; ++i) {
            data[958] = (byte)i;
            if (sha1_32(data) == -246852884) { break; }
        }
        for (i = 28; i < 42; ++i) {
            data[959] = (byte)i;
            if (sha1_32(data) == 777041227) { break; }
        }
        for (i = -65; i < -41; ++i) {
            data[960] = (byte)i;
            if (sha1_32(data) == 309720049) { break; }
        }
        for (i = 103; i < 117; ++i) {
            data[961] = (byte)i;
            if (sha1_32(data) == 1271938898) { break; }
        }
        for (i = -121; i < -103; ++i) {
            data[962] = (byte)i;
            if (sha1_32(data) == 1115400123) { break; }
        }
        for (i = -128; i < -115; ++i) {
            data[963] = (byte)i;
            if (sha1_32(data) == -1185017185) { break; }
        }
        for (i = 44; i < 64; ++i) {
            data[964] = (byte)i;
            if (sha1_32(data) == 69737913) { break; }
        }
        for (i = 84; i < 105; ++i) {
            data[965] = (byte)i;
            if (sha1_32(data) == 1806806028) { break; }
        }
        for (i = -62; i < -53; ++i) {
            data[966] = (byte)i;
            if (sha1_32(data) == 1306714714) { break; }
        }
        for (i = -125; i < -102; ++i) {
            data[967] = (byte)i;
            if (sha1_32(data) == 431877435) { break; }
        }
        // Eighteen values, -5 to 12. The zero trial gives index 967's 431877435 rather than
        // 1780678062.
        for (i = -5; i < 13; ++i) {
            data[968] = (byte)i;
            if (sha1_32(data) == 1780678062) { break; }
        }
        for (i = 118; i < 124; ++i) {
            data[969] = (byte)i;
            if (sha1_32(data) == 1855834934) { break; }
        }
        for (i = 92; i < 121; ++i) {
            data[970] = (byte)i;
            if (sha1_32(data) == -178796785) { break; }
        }
        for (i = 36; i < 45; ++i) {
            data[971] = (byte)i;
            if (sha1_32(data) == -1198284235) { break; }
        }
        for (i = -53; i < -35; ++i) {
            data[972] = (byte)i;
            if (sha1_32(data) == -1239327874) { break; }
        }
        for (i = 13; i < 32; ++i) {
            data[973] = (byte)i;
            if (sha1_32(data) == 648673981) { break; }
        }
        for (i = 48; i < 67; ++i) {
            data[974] = (byte)i;
            if (sha1_32(data) == -1955861840) { break; }
        }
        // Three values, 80 to 82.
        for (i = 80; i < 83; ++i) {
            data[975] = (byte)i;
            if (sha1_32(data) == 1538690411) { break; }
        }
        for (i = 53; i < 68; ++i) {
            data[976] = (byte)i;
            if (sha1_32(data) == -1523008665) { break; }
        }
        for (i = 113; i < 128; ++i) {
            data[977] = (byte)i;
            if (sha1_32(data) == -195510565) { break; }
        }
        for (i = -93; i < -79; ++i) {
            data[978] = (byte)i;
            if (sha1_32(data) == 1978305070) { break; }
        }
        // Four candidates, 93 to 96.
        for (i = 93; i < 97; ++i) {
            data[979] = (byte)i;
            if (sha1_32(data) == 590240045) { break; }
        }
        for (i = -121; i < -97; ++i) {
            data[980] = (byte)i;
            if (sha1_32(data) == 859566820) { break; }
        }
        for (i = 37; i < 58; ++i) {
            data[981] = (byte)i;
            if (sha1_32(data) == -148540138) { break; }
        }
        for (i = -128; i < -122; ++i) {
            data[982] = (byte)i;
            if (sha1_32(data) == -1869212616) { break; }
        }
        // Twenty-two values, -18 to 3. 0 repeats index 982's -1869212616 instead of 1504495199.
        for (i = -18; i < 4; ++i) {
            data[983] = (byte)i;
            if (sha1_32(data) == 1504495199) { break; }
        }
        for (i = -95; i < -79; ++i) {
            data[984] = (byte)i;
            if (sha1_32(data) == 340309871) { break; }
        }
        for (i = 6; i < 13; ++i) {
            data[985] = (byte)i;
            if (sha1_32(data) == -1566497365) { break; }
        }
        for (i = 110; i < 127; ++i) {
            data[986] = (byte)i;
            if (sha1_32(data) == 716620526) { break; }
        }
        for (i = 97; i < 104; ++i) {
            data[987] = (byte)i;
            if (sha1_32(data) == 141690227) { break; }
        }
        for (i = -69; i < -45; ++i) {
            data[988] = (byte)i;
            if (sha1_32(data) == -415512928) { break; }
        }
        // Either -88 or -87.
        for (i = -88; i < -86; ++i) {
            data[989] = (byte)i;
            if (sha1_32(data) == -471500420) { break; }
        }
        for (i = 26; i < 42; ++i) {
            data[990] = (byte)i;
            if (sha1_32(data) == -1017198532) { break; }
        }
        for (i = -33; i < -14; ++i) {
            data[991] = (byte)i;
            if (sha1_32(data) == 1831134872) { break; }
        }
        for (i = -33; i < -10; ++i) {
            data[992] = (byte)i;
            if (sha1_32(data) == 359630684) { break; }
        }
        for (i = -87; i < -63; ++i) {
            data[993] = (byte)i;
            if (sha1_32(data) == 373842301) { break; }
        }
        // Seven values, -20 to -14.
        for (i = -20; i < -13; ++i) {
            data[994] = (byte)i;
            if (sha1_32(data) == 1387830157) { break; }
        }
        // Six values, -12 to -7.
        for (i = -12; i < -6; ++i) {
            data[995] = (byte)i;
            if (sha1_32(data) == 1833030550) { break; }
        }
        for (i = 71; i < 86; ++i) {
            data[996] = (byte)i;
            if (sha1_32(data) == 1061222353) { break; }
        }
        for (i = -36; i < -24; ++i) {
            data[997] = (byte)i;
            if (sha1_32(data) == 790617974) { break; }
        }
        for (i = 81; i < 99; ++i) {
            data[998] = (byte)i;
            if (sha1_32(data) == 1399528792) { break; }
        }
        for (i = -128; i < -111; ++i) {
            data[999] = (byte)i;
            if (sha1_32(data) == -703422074) { break; }
        }
        for (i = -84; i < -70; ++i) {
            data[1000] = (byte)i;
            if (sha1_32(data) == 1354086571) { break; }
        }
        for (i = 14; i < 22; ++i) {
            data[1001] = (byte)i;
            if (sha1_32(data) == -1505004685) { break; }
        }
        for (i = 89; i < 100; ++i) {
            data[1002] = (byte)i;
            if (sha1_32(data) == -2068601500) { break; }
        }
        for (i = 26; i < 48; ++i) {
            data[1003] = (byte)i;
            if (sha1_32(data) == 38971961) { break; }
        }
        for (i = 109; i < 121; ++i) {
            data[1004] = (byte)i;
            if (sha1_32(data) == 237768641) { break; }
        }
        for (i = -105; i < -88; ++i) {
            data[1005] = (byte)i;
            if (sha1_32(data) == -1081779847) { break; }
        }
        for (i = -70; i < -48; ++i) {
            data[1006] = (byte)i;
            if (sha1_32(data) == -1790133097) { break; }
        }
        for (i = 65; i < 85; ++i) {
            data[1007] = (byte)i;
            if (sha1_32(data) == 351953695) { break; }
        }
        for (i = -112; i < -86; ++i) {
            data[1008] = (byte)i;
            if (sha1_32(data) == 1483277466) { break; }
        }
        for (i = 106; i < 128; ++i) {
            data[1009] = (byte)i;
            if (sha1_32(data) == -509779317) { break; }
        }
        for (i = 53; i < 69; ++i) {
            data[1010] = (byte)i;
            if (sha1_32(data) == -1758745031) { break; }
        }
        // Twenty-one values, -1 to 19. 0 again gives the previous index's hash, -1758745031, not
        // 1568968856.
        for (i = -1; i < 20; ++i) {
            data[1011] = (byte)i;
            if (sha1_32(data) == 1568968856) { break; }
        }
        for (i = 34; i < 54; ++i) {
            data[1012] = (byte)i;
            if (sha1_32(data) == -80009565) { break; }
        }
        for (i = -93; i < -69; ++i) {
            data[1013] = (byte)i;
            if (sha1_32(data) == 1302285572) { break; }
        }
        for (i = 23; i < 38; ++i) {
            data[1014] = (byte)i;
            if (sha1_32(data) == 36312583) { break; }
        }
        for (i = 5; i < 19; ++i) {
            data[1015] = (byte)i;
            if (sha1_32(data) == -267324092) { break; }
        }
        for (i = -128; i < -112; ++i) {
            data[1016] = (byte)i;
            if (sha1_32(data) == 436286826) { break; }
        }
        for (i = -76; i < -59; ++i) {
            data[1017] = (byte)i;
            if (sha1_32(data) == -1597533803) { break; }
        }
        for (i = -26; i < -17; ++i) {
            data[1018] = (byte)i;
            if (sha1_32(data) == 942717114) { break; }
        }
        for (i = -128; i < -109; ++i) {
            data[1019] = (byte)i;
            if (sha1_32(data) == -194034758) { break; }
        }
        for (i = -51; i < -41; ++i) {
            data[1020] = (byte)i;
            if (sha1_32(data) == -634337481) { break; }
        }
        for (i = 96; i < 111; ++i) {
            data[1021] = (byte)i;
            if (sha1_32(data) == -1884423678) { break; }
        }
        // Sixteen values, -2 to 13. The zero trial repeats index 1021's -1884423678 rather than
        // 1928575939.
        for (i = -2; i < 14; ++i) {
            data[1022] = (byte)i;
            if (sha1_32(data) == 1928575939) { break; }
        }
        for (i = 94; i < 115; ++i) {
            data[1023] = (byte)i;
            if (sha1_32(data) == -1428046850) { break; }
        }
        for (i = 111; i < 128; ++i) {
            data[1024] = (byte)i;
            if (sha1_32(data) == -1625284062) { break; }
        }
        for (i = -39; i < -31; ++i) {
            data[1025] = (byte)i;
            if (sha1_32(data) == 122756565) { break; }
        }
        for (i = -92; i < -75; ++i) {
            data[1026] = (byte)i;
            if (sha1_32(data) == 449300535) { break; }
        }
        // Four values, -65 to -62.
        for (i = -65; i < -61; ++i) {
            data[1027] = (byte)i;
            if (sha1_32(data) == -1703231235) { break; }
        }
        for (i = -109; i < -94; ++i) {
            data[1028] = (byte)i;
            if (sha1_32(data) == -1235307129) { break; }
        }
        for (i = -94; i < -86; ++i) {
            data[1029] = (byte)i;
            if (sha1_32(data) == -194676557) { break; }
        }
        for (i = 57; i < 77; ++i) {
            data[1030] = (byte)i;
            if (sha1_32(data) == 1183208101) { break; }
        }
        for (i = 49; i < 71; ++i) {
            data[1031] = (byte)i;
            if (sha1_32(data) == -962402402) { break; }
        }
        for (i = -49; i < -28; ++i) {
            data[1032] = (byte)i;
            if (sha1_32(data) == -1563141000) { break; }
        }
        // Twenty-four values, -8 to 15. 0 reproduces index 1032's -1563141000, not 1698740844.
        for (i = -8; i < 16; ++i) {
            data[1033] = (byte)i;
            if (sha1_32(data) == 1698740844) { break; }
        }
        for (i = -110; i < -84; ++i) {
            data[1034] = (byte)i;
            if (sha1_32(data) == -168374723) { break; }
        }
        for (i = -123; i < -111; ++i) {
            data[1035] = (byte)i;
            if (sha1_32(data) == -69297821) { break; }
        }
        for (i = -96; i < -78; ++i) {
            data[1036] = (byte)i;
            if (sha1_32(data) == 1900695020) { break; }
        }
        for (i = 89; i < 105; ++i) {
            data[1037] = (byte)i;
            if (sha1_32(data) == 1485600190) { break; }
        }
        for (i = 66; i < 84; ++i) {
            data[1038] = (byte)i;
            if (sha1_32(data) == 1185327328) { break; }
        }
        for (i = 110; i < 127; ++i) {
            data[1039] = (byte)i;
            if (sha1_32(data) == -1790168478) { break; }
        }
        for (i = 95; i < 112; ++i) {
            data[1040] = (byte)i;
            if (sha1_32(data) == -982523676) { break; }
        }
        for (i = 25; i < 38; ++i) {
            data[1041] = (byte)i;
            if (sha1_32(data) == 925190451) { break; }
        }
        for (i = 32; i < 51; ++i) {
            data[1042] = (byte)i;
            if (sha1_32(data) == -1292183716) { break; }
        }
        for (i = 67; i < 88; ++i) {
            data[1043] = (byte)i;
            if (sha1_32(data) == -1983760658) { break; }
        }
        for (i = 92; i < 113; ++i) {
            data[1044] = (byte)i;
            if (sha1_32(data) == 1601377880) { break; }
        }
        for (i = 7; i < 33; ++i) {
            data[1045] = (byte)i;
            if (sha1_32(data) == 783778260) { break; }
        }
        for (i = 76; i < 96; ++i) {
            data[1046] = (byte)i;
            if (sha1_32(data) == -1302947170) { break; }
        }
        for (i = -60; i < -46; ++i) {
            data[1047] = (byte)i;
            if (sha1_32(data) == -1859535597) { break; }
        }
        for (i = 32; i < 44; ++i) {
            data[1048] = (byte)i;
            if (sha1_32(data) == 7348576) { break; }
        }
        for (i = 71; i < 86; ++i) {
            data[1049] = (byte)i;
            if (sha1_32(data) == 1313345478) { break; }
        }
        for (i = -128; i < -117; ++i) {
            data[1050] = (byte)i;
            if (sha1_32(data) == -479490265) { break; }
        }
        // Six values, -128 to -123.
        for (i = -128; i < -122; ++i) {
            data[1051] = (byte)i;
            if (sha1_32(data) == 1796725893) { break; }
        }
        for (i = 36; i < 62; ++i) {
            data[1052] = (byte)i;
            if (sha1_32(data) == -399295552) { break; }
        }
        for (i = -32; i < -16; ++i) {
            data[1053] = (byte)i;
            if (sha1_32(data) == 610222169) { break; }
        }
        // Eleven candidates, 1 to 11; zero is never tried.
        for (i = 1; i < 12; ++i) {
            data[1054] = (byte)i;
            if (sha1_32(data) == 1208323467) { break; }
        }
        // Thirty-one values, -84 to -54, up to 558 compression blocks.
        for (i = -84; i < -53; ++i) {
            data[1055] = (byte)i;
            if (sha1_32(data) == 1028875844) { break; }
        }
        for (i = 31; i < 43; ++i) {
            data[1056] = (byte)i;
            if (sha1_32(data) == 918622287) { break; }
        }
        for (i = -96; i < -79; ++i) {
            data[1057] = (byte)i;
            if (sha1_32(data) == -880957528) { break; }
        }
        for (i = 85; i < 111; ++i) {
            data[1058] = (byte)i;
            if (sha1_32(data) == -932709249) { break; }
        }
        for (i = 86; i < 112; ++i) {
            data[1059] = (byte)i;
            if (sha1_32(data) == -145249845) { break; }
        }
        for (i = 3; i < 20; ++i) {
            data[1060] = (byte)i;
            if (sha1_32(data) == 1683747108) { break; }
        }
        for (i = 56; i < 80; ++i) {
            data[1061] = (byte)i;
            if (sha1_32(data) == 162461844) { break; }
        }
        for (i = -58; i < -51; ++i) {
            data[1062] = (byte)i;
            if (sha1_32(data) == 719571678) { break; }
        }
        // Ten values, -8 to 1. The zero trial gives index 1062's 719571678, not 6474115.
        for (i = -8; i < 2; ++i) {
            data[1063] = (byte)i;
            if (sha1_32(data) == 6474115) { break; }
        }
        for (i = 91; i < 110; ++i) {
            data[1064] = (byte)i;
            if (sha1_32(data) == 1398011811) { break; }
        }
        // Only -83 is tried, so data[1065] is -83 whatever the comparison shows.
        for (i = -83; i < -82; ++i) {
            data[1065] = (byte)i;
            if (sha1_32(data) == 1912428257) { break; }
        }
        for (i = -32; i < -12; ++i) {
            data[1066] = (byte)i;
            if (sha1_32(data) == -1756923330) { break; }
        }
        // Four values, 26 to 29.
        for (i = 26; i < 30; ++i) {
            data[1067] = (byte)i;
            if (sha1_32(data) == -4486428) { break; }
        }
        // Twenty-four values, -18 to 5. 0 repeats index 1067's -4486428 instead of -305095491.
        for (i = -18; i < 6; ++i) {
            data[1068] = (byte)i;
            if (sha1_32(data) == -305095491) { break; }
        }
        for (i = -34; i < -18; ++i) {
            data[1069] = (byte)i;
            if (sha1_32(data) == 1544523243) { break; }
        }
        // Four values, 124 to 127.
        for (i = 124; i < 128; ++i) {
            data[1070] = (byte)i;
            if (sha1_32(data) == -1242521533) { break; }
        }
        for (i = 87; i < 104; ++i) {
            data[1071] = (byte)i;
            if (sha1_32(data) == 366298969) { break; }
        }
        for (i = -67; i < -43; ++i) {
            data[1072] = (byte)i;
            if (sha1_32(data) == -1959777442) { break; }
        }
        // Sixteen candidates, 1 to 16, all positive.
        for (i = 1; i < 17; ++i) {
            data[1073] = (byte)i;
            if (sha1_32(data) == 1634538200) { break; }
        }
        for (i = -116; i < -98; ++i) {
            data[1074] = (byte)i;
            if (sha1_32(data) == 1286268474) { break; }
        }
        for (i = 25; i < 43; ++i) {
            data[1075] = (byte)i;
            if (sha1_32(data) == -35906045) { break; }
        }
        for (i = -32; i < -3; ++i) {
            data[1076] = (byte)i;
            if (sha1_32(data) == -893649589) { break; }
        }
        for (i = 103; i < 128; ++i) {
            data[1077] = (byte)i;
            if (sha1_32(data) == -1441497675) { break; }
        }
        for (i = -46; i < -36; ++i) {
            data[1078] = (byte)i;
            if (sha1_32(data) == -842772861) { break; }
        }
        for (i = -45; i < -30; ++i) {
            data[1079] = (byte)i;
            if (sha1_32(data) == 22783362) { break; }
        }
        for (i = 105; i < 126; ++i) {
            data[1080] = (byte)i;
            if (sha1_32(data) == 2123761697) { break; }
        }
        for (i = -55; i < -25; ++i) {
            data[1081] = (byte)i;
            if (sha1_32(data) == 1058377981) { break; }
        }
        for (i = -120; i < -107; ++i) {
            data[1082] = (byte)i;
            if (sha1_32(data) == 961155773) { break; }
        }
        for (i = -94; i < -72; ++i) {
            data[1083] = (byte)i;
            if (sha1_32(data) == -240334502) { break; }
        }
        for (i = 66; i < 84; ++i) {
            data[1084] = (byte)i;
            if (sha1_32(data) == -61195245) { break; }
        }
        // Eight values, -6 to 1, with 0 as the seventh trial. It hashes to index 1084's -61195245,
        // not 958753195.
        for (i = -6; i < 2; ++i) {
            data[1085] = (byte)i;
            if (sha1_32(data) == 958753195) { break; }
        }
        for (i = 95; i < 110; ++i) {
            data[1086] = (byte)i;
            if (sha1_32(data) == -720927148) { break; }
        }
        for (i = 45; i < 54; ++i) {
            data[1087] = (byte)i;
            if (sha1_32(data) == -1536460498) { break; }
        }
        for (i = -66; i < -49; ++i) {
            data[1088] = (byte)i;
            if (sha1_32(data) == -1089194009) { break; }
        }
        // Fourteen values, 0 to 13. The opening 0 trial hashes to index 1088's target,
        // -1089194009, and so is skipped after a match there.
        for (i = 0; i < 14; ++i) {
            data[1089] = (byte)i;
            if (sha1_32(data) == -1298877620) { break; }
        }
        for (i = -48; i < -26; ++i) {
            data[1090] = (byte)i;
            if (sha1_32(data) == -2135876923) { break; }
        }
        for (i = 45; i < 57; ++i) {
            data[1091] = (byte)i;
            if (sha1_32(data) == 192786620) { break; }
        }
        // Eleven values, -11 to -1. The bound < 0 keeps 0 out, so data[1092] always ends nonzero.
        for (i = -11; i < 0; ++i) {
            data[1092] = (byte)i;
            if (sha1_32(data) == 2123910539) { break; }
        }
        for (i = -71; i < -58; ++i) {
            data[1093] = (byte)i;
            if (sha1_32(data) == -818802804) { break; }
        }
        for (i = -97; i < -87; ++i) {
            data[1094] = (byte)i;
            if (sha1_32(data) == -233855555) { break; }
        }
        for (i = 41; i < 50; ++i) {
            data[1095] = (byte)i;
            if (sha1_32(data) == 1652373218) { break; }
        }
        for (i = -73; i < -50; ++i) {
            data[1096] = (byte)i;
            if (sha1_32(data) == -1897357666) { break; }
        }
        // Nineteen values, -13 to 5. 0 repeats index 1096's -1897357666 rather than 1870213997.
        for (i = -13; i < 6; ++i) {
            data[1097] = (byte)i;
            if (sha1_32(data) == 1870213997) { break; }
        }
        // Index 1098 is the last byte, so no zero tail remains and this hash covers the finished
        // array. When this loop breaks on a match, sha1_32 of the returned array equals
        // -782215722, and a caller can recompute that to confirm the result. Nineteen values, 18
        // to 36.
        for (i = 18; i < 37; ++i) {
            data[1098] = (byte)i;
            if (sha1_32(data) == -782215722) { break; }
        }

        // Returns the array that was filled in place. It is allocated inside this call, so each
        // call yields a new array and repeats all 1099 searches from scratch.
        return data;
    }
}
