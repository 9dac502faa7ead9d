/*
 * isKitKat is true only on API levels 19 and 20. getExtSdCardPath scans the output of the mount
 * command for an extSdCard mount point.
 */
package applock.theme.style.files.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils
{
	public static boolean isKitKat()
	{
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
				|| Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH;
	}

	public static String getExtSdCardPath()
	{
		List<String> paths = new ArrayList<String>();

		try
		{
			Process proc = Runtime.getRuntime().exec("mount");
			
			InputStream is = proc.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br= new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null)
			{
				if (line.contains("extSdCard"))
				{
					String[] parts = line.split(" ");
					// The mount point is the second space-separated field; only existing
					// directories are kept, and the first one found is returned.
					String mountPoint = parts[1];
					if (new File(mountPoint).isDirectory())
					{
						paths.add(mountPoint);
					}
				}
			}
			isr.close();
		} catch (Exception e)
		{
		
		}

		// Exceptions are swallowed, so a failure and no match both return null.
		return paths.size() == 0 ? null : paths.get(0);
	}
}
