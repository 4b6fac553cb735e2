package net.galletec.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public class RuntimeExecutor {
	public static String DEBUG_EXECUTE_RESULT;
	
	public static String DEBUG_EXECUTE_BG_RESULT;
	
	public static String DEBUG_LOAD_TEXT_RESULT;
	
	public static String DEBUG_LOAD_TEXT_FORCE_RESULT;
	
	public static String DEBUG_SAVE_TEXT_RESULT;
	
	/**
	 * When true, every method skips the system and returns or stores the matching static DEBUG_
	 * field, shared by all instances.
	 */
	public static boolean DEBUG = false; 

	/**
	 * <p> 입력된 명령을 java.lang.Runtime.exec()을 이용하여 실행하고
	 * 명령이 출력한 결과를 리턴한다. 실패하면 "" 를 리턴한다.</p>
	 * 
	 * @param cmds 실행할 명령을 지정한다.
	 */
	public String execute(String cmds) {
		if ( DEBUG ) {
			return DEBUG_EXECUTE_RESULT;
		}
		Runtime rt = Runtime.getRuntime();
		try {
			Process ps = rt.exec( cmds );			
			// Standard error is drained on its own thread, so that a command which fills that pipe
			// cannot block before it closes standard output.
			final InputStream err = ps.getErrorStream();
			new Thread() {
				public void run() {
					try {
						while ( err.read() != -1 ) ;
					} catch (IOException ex) {
					}
				}
			}.start();
			InputStreamReader in = new InputStreamReader(ps.getInputStream() );
			StringWriter sw = new StringWriter();
			// Only standard output is captured, and it is read to the end before waiting for the
			// process.
			while ( true ) {
				int r = in.read();
				if ( r == -1 ) break; 
				sw.write( r );
			}
			in.close();
			ps.waitFor();
			// The exit code is discarded, so a failing command still returns whatever it printed.
			ps.exitValue();
			ps.destroy();
			ps = null;
		
			return sw.getBuffer().toString();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		
		return "";
	}
	
	
	/**
	 * <p> 입력된 명령을 실행만 하고 종료나 결과를 기다리지 않는다. </p>
	 * 
	 * @param cmds 실행할 명령을 지정한다.
	 */
	public void executeBG(String cmds ) {
		if ( DEBUG ) {
			return;
		}
		Runtime rt = Runtime.getRuntime();
		try {
			// The process is neither waited for nor has its output read.
			rt.exec( cmds );			
		} catch (IOException ex) {
			ex.printStackTrace();
		} 
	}

	
	/**
	 * <p> 입력한 파일을 읽어서 text 로 리턴한다</p>
	 * @param file 읽어들일 파일
	 */
	public String loadText(String file) throws IOException {
		if ( DEBUG ) {
			return DEBUG_LOAD_TEXT_RESULT;
		}

		File f = new File( file );	
		BufferedReader br = new BufferedReader( new FileReader( f ) );
		StringWriter sw = new  StringWriter();
		PrintWriter pw = new PrintWriter( sw );
		while ( true ) {
			String line = br.readLine();
			if ( line == null ) break;
			// println rejoins lines with the platform separator, so a non-empty result always ends
			// with one.
			pw.println( line );
		}
		br.close();
		return sw.getBuffer().toString() ;
	}
	
	
	/**
	 * <p> 입력한 파일을 읽어서 text로 리턴하는데 실패할경우 null을 반환하는게
	 * 아니라 "" 빈텍스트로 반환한다.
	 * @param file 읽어들일 파일
	 */
	public String loadTextForce(String file) {
		if ( DEBUG ) {
			return DEBUG_LOAD_TEXT_FORCE_RESULT;
		}
		
		try {
			return loadText( file );
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * <p> text를 파일로 저장하는 기능을 제공한다.</p>
	 * @param file 저장할 파일 명
	 * @param text 저장될 text
	 */
	public void saveText(String file, String text) {
		if ( DEBUG ) {
			DEBUG_SAVE_TEXT_RESULT = text;
			return;
		}
		FileOutputStream out = null;
		try {
			File f = new File(file);
			if ( f.exists() == false )  f.createNewFile();
			out = new FileOutputStream( f );
			// Encodes with the platform default charset and overwrites any existing content;
			// errors are printed, not thrown.
			out.write( text.getBytes() );
			out.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if ( out != null ) {
				try {
					out.close();
				} catch (IOException ex1) {
					ex1.printStackTrace();
				}
			}
		}
	}
}
