/*
 * Maps the first six digits of a bank card number to a bank name, using an asset file of
 * comma-separated pairs with the number first and the name second. getBankName folds the digits
 * into a long and binary-searches the numbers taken from the even positions. On a hit it returns
 * the name at the same index among the odd positions, so one lookup reads the asset up to twice.
 */
package com.ixrario.app.widget.bankcardformat;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BankCardBinHelper {
    /**
     * Returns the whole asset as text in the platform default charset, or null if opening or
     * reading throws.
     */
    private static String readBinFile(Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        String text = null;
        try {
            in = context.getResources().getAssets().open("binNum.txt");
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            text = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    private static List<Long> loadBinNumbers(Context context) {
        String binStr = readBinFile(context);
        String[] arr = binStr.split(",");
        List<Long> binNumList = new ArrayList<Long>();
        for (int i = 0; i < arr.length; i++) {
            // Even indexes hold numbers and odd indexes hold names, so "100,A,200,B" gives [100,
            // 200]; each even entry must parse as a long.
            if (i % 2 == 0) {
                binNumList.add(Long.parseLong(arr[i]));
            }
        }
        return binNumList;
    }

    private static List<String> loadBankNames(Context context) {
        String binStr = readBinFile(context);
        String[] arr = binStr.split(",");
        List<String> bankNameList = new ArrayList<String>();
        for (int i = 0; i < arr.length; i++) {
            if (i % 2 != 0) {
                bankNameList.add(arr[i]);
            }
        }
        return bankNameList;
    }

    /**
     * binChars needs at least six digit characters; "622848..." folds to 622848. Returns an empty
     * string when no number matches.
     */
    public static String getBankName(Context context, char[] binChars) {
        long bankCardBin = 0;
        for (int i = 0; i < 6; i++) {
            bankCardBin = bankCardBin * 10 + (binChars[i] - '0');
        }

        // 二分查找所属银行信息
        List<Long> binList = loadBinNumbers(context);
        int index = indexOfBin(binList, bankCardBin);
        return index == -1 ? "" : loadBankNames(context).get(index);
    }

    /**
     * binList must be in ascending order; returns the matching index or -1. Searching 200 in [100,
     * 200, 300] matches at the first mid, 1.
     */
    public static int indexOfBin(List<Long> binList, long bin) {
        int left = 0, right = binList.size() - 1, mid;
        while (left <= right) {
            mid = (left + right) / 2;
            if (bin == binList.get(mid)) {
                return mid;
            }

            if (bin < binList.get(mid)) {
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }
        return -1;
    }
}
