/*
 * Reports whether the device looks rooted. CheckRoot first looks for su files at fixed paths, then
 * loadProcesses reads /proc into pss records and picks out the zygote, adbd and shell processes,
 * and CheckRoot judges each uid-0 process by its command path and parent. CheckRootStart runs
 * RootCheckTask on a new thread that repeats the check until stopRequested, shared with that task,
 * is set.
 */
package com.nhncorp.mobilesec.litmus;

import android.os.Build;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckRootClass {
	private List processes;
	private pss zygoteProcess;
	private List adbdProcesses;
	private List shellProcesses;
	/**
	 * Static, so a stop applies to the task of every instance.
	 */
	static boolean stopRequested = false;
	
	private static Thread checkThread = null;

	/**
	 * Linear search of the last loaded list; returns "-1" when no process has that pid, which
	 * CheckRoot treats as a non-root parent.
	 */
	private String getUidForPid(int pid) {
		Iterator<pss> ps = processes.iterator();
		pss p = null;
		while (ps.hasNext()) {
			p = ps.next();
			if(p.pid == pid) return p.uid;
		}
		return "-1";
	}

	/**
	 * For each existing path, runs ls -l and counts the file only when no listing line starts with
	 * a link-type permission token and nothing reaches stderr; the first counted file makes the
	 * result true.
	 */
	private static boolean hasSuBinary() {
		String[]	suLocations	= {"/system/bin/su", "/system/bin/sudo", "/system/xbin/su", "/system/xbin/subo", "/sbin/su", "/sbin/sudo", "/system/app/Superuser.apk"};
		String[] bin = {"/system/bin/", "/system/xbin/", "/sbin/"};
		Process p	= null;
		BufferedReader	reader = null;
		boolean 		fileExists;
		boolean 		isSuid = false;
		BufferedReader	error = null;
		String line;


		try {
			for ( String suLocation : suLocations)
			{
				File fSuLocation = new File(suLocation);
				fileExists = fSuLocation.exists();
				if(!fileExists)
					continue;

				if(suLocation.endsWith("/su")){
					String	strModel	= Build.MODEL;
					if(strModel.equals("003Z") || strModel.equals("008Z") || strModel.equals("009Z")){
						// 이 모델들은 su 파일이 있어도 루팅으로 판정하지 않는다.
						fileExists = false;
					}
				}

				p	= Runtime.getRuntime().exec("ls -l " + suLocation);

				reader	= new BufferedReader(new InputStreamReader(p.getInputStream()));
				error	= new BufferedReader(new InputStreamReader(p.getErrorStream()));

				while((line = reader.readLine()) != null){
					int i	= 0;

					for ( String s : line.split(" ")){
						if(s.equals(" ")){
							continue;
						}
						if(s.equals("")){
							continue;
						}

						// The first non-empty token is the permission text: "lrwxrwxrwx" for a
						// link contains 'l' and no separator, so it is rejected, while
						// "-rwsr-xr-x" passes.
						if((i==0) && ( !s.contains(File.separator) && s.contains("l") )){
							// symbolic link인 파일이 발견
							fileExists	= false;
						}
						++i;
					}
				}

				// Any error output, such as for an unreadable file, cancels the match.
				while((line = error.readLine()) != null){
					fileExists	= false;
				}

				if(fileExists) {
					isSuid	= true;
					break;
				}
			}
		}
		catch(IOException e){
			e.printStackTrace();
		}
		finally{
			if(reader != null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(error != null){
				try {
					error.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isSuid;
	}

	// CheckRoot : rooting 단말 여부 조회 | input : none | output : bool
	public boolean CheckRoot() {
		// check su binary
		if (hasSuBinary()) return true;

		loadProcesses();
		Iterator<pss> iterator = processes.iterator();
		
		pss processStatus = null;

		while (iterator.hasNext()) {
			processStatus = iterator.next();

			// 실행 권한이 Root가 아니거나 logcat이면 제외
			if (!processStatus.uid.equals("0") || processStatus.cmdline.equals("logcat")) {
				continue;
			}

			// A root process started from a temporary, app-data or sd card path counts as rooting.
			if(processStatus.cmdline.startsWith("/data/local/tmp/")
					|| processStatus.cmdline.startsWith("/data/data/")
					||processStatus.cmdline.startsWith("/sdcard/")
					||processStatus.cmdline.startsWith("/mnt/sdcard/")){
				return true;
			}
		
			// zygoteProcess keeps pid 0 when no zygote was found; a root process whose parent is
			// zygote counts as rooted through the else branch.
			if (processStatus.ppid != zygoteProcess.pid) {
				StringBuilder sb = new StringBuilder();

				//=======[adb shell방식 체크]=========================
				Iterator<pss> total = adbdProcesses.iterator();
				while(total.hasNext()){
					pss ps = total.next();
					sb.append(ps.pid+",");

					// A root child of adbd counts unless it is adbd itself or a sh shell.
					if(processStatus.ppid == ps.pid
							&& !(processStatus.cmdline.endsWith("/sh") ||
								processStatus.cmdline.equals("adbd") ||
								processStatus.cmdline.endsWith("/adbd") ||
								processStatus.cmdline.equals("sh"))){
						return true;
					}
				}

				//=======[일반 shell방식 체크]=========================
				total = shellProcesses.iterator();
				while(total.hasNext()) {
					pss ps = total.next();

					// A root shell counts when its parent is not pid 1, the parent pid text does
					// not occur in the comma-joined adbd pid list, and the parent's uid is not
					// "0".
					if(!ps.uid.equals("0")) continue;

					if(ps.ppid == 1) continue;

					if(sb.toString().contains(Integer.toString(ps.ppid))) continue;

					if(!getUidForPid(ps.ppid).equals("0")) {
						return true;
					}
				}

			} else
				return true;
		}

		return false;
	}

	// CheckRootStart : Rooting 탐지 시작 및 탐지 주기 설정 | input : 탐지 주기(초), 콜백 핸들러
	public boolean CheckRootStart(int timer, Handler inputHandler) {
		stopRequested = false;
		checkThread = new Thread(new RootCheckTask(this, inputHandler, timer));
		checkThread.start();
		return true;
	}

	// CheckRootStop : Rooting 탐지 중지 | input : none | output : bool
	public boolean CheckRootStop() {
		stopRequested = true;
		if (checkThread == null || checkThread.isAlive() == false) {
			processes = null;
			zygoteProcess = null;
			adbdProcesses = null;
			shellProcesses = null;
		}
		return true;
	}


	/**
	 * Rebuilds all four lists from scratch under the instance lock and returns null when /proc is
	 * absent.
	 */
	public final synchronized List loadProcesses() {
		this.processes = new ArrayList();
		this.zygoteProcess = new pss();
		this.adbdProcesses = new ArrayList();
		this.shellProcesses = new ArrayList();

		File procDir = new File("/proc");
		if (!procDir.exists())
			return null;

		pss ps = null;
		String[] pidDirs = null;
		File statusFile = null;

		BufferedReader statusReader = null;
		BufferedReader cmdlineReader = null;

		pidDirs = procDir.isDirectory() ? procDir.list() : null;
		for (String pidDir: pidDirs) {
			if ( pidDir.charAt(0) < '0' || pidDir.charAt(0) > '9') continue;  //processId check

			ps = new pss();
			statusFile = new File("/proc/" + pidDir + "/status");
			ps.pid = Integer.parseInt(pidDir);

			if ( !statusFile.exists() ) continue;

			try {
				statusReader = new BufferedReader(new FileReader(statusFile));
				String line = null;
				String fields[] = null;

				while((line = statusReader.readLine()) != null)  {
					fields = line.split("\t");

					// Reading stops at the Uid: line, so a PPid: line after it would be missed;
					// fields[1] of Uid: is the real uid.
					if (fields[0].equals("PPid:")) ps.ppid = Integer.parseInt(fields[1]);

					if (fields[0].equals("Uid:")) {
						ps.uid = fields[1];
						break;
					}
				}

				File cmdlineFile = new File("/proc/" + pidDir + "/cmdline");
				if (cmdlineFile.exists()) {
					cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
					if ((line = cmdlineReader.readLine()) != null) {
						StringBuilder sb = new StringBuilder();

						// Arguments in cmdline are NUL-separated and NUL is identifier-ignorable,
						// so "/system/bin/sh", NUL, "-c" keeps only "/system/bin/sh"; a space also
						// ends the name.
						for (int i=0; i<line.length() && !Character.isIdentifierIgnorable(line.charAt(i)) && line.charAt(i) != ' '; i++)
							sb.append(line.charAt(i));

						ps.cmdline = sb.toString();

					}
				} else ps.cmdline = null;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try  {
					if (statusReader != null) statusReader.close();
					if (cmdlineReader != null) cmdlineReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Processes with no readable command name are left out of every list.
			if (ps.cmdline == null) continue;

			if (ps.cmdline.equals("zygote")) zygoteProcess = ps;

			if (ps.cmdline.endsWith("/adbd") || ps.cmdline.equals("adbd")) adbdProcesses.add(ps);

			if (ps.cmdline.endsWith("/sh") || ps.cmdline.equals("sh")) shellProcesses.add(ps);

			processes.add(ps);
		}

		return processes;
	}

	public int getVersion() {
		return 11;
	}

}
