/*
 * Gates points through a static sliding window of recent results that all callers share. Until
 * Queue_N points are held, each point is accepted as is. After that, a new point replaces the
 * oldest and is kept only if the window's spread stays within Variance_Threshold, in which case
 * the mean of the last three points is returned.
 */
package cn.welnetra.uppc.inner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Variance {
	public static double Variance_Threshold = 65;
	public static int Queue_N = 5;

	public static final List<double[]> queue = new ArrayList<>();

	/**
	 * Only the first element of paras is read.
	 */
	public static void changeEpsilonLv(double[] paras) {
		Variance_Threshold = paras[0];
	}

	private static int countInvalid = 0;
	public static double[] getPoint(double[] parray) {
		// 队列不满时，直接放入数据并返回该数据
		if (queue.size() < Queue_N) {
			queue.add(parray);
			return parray;
		}

		// 取最早一个坐标，再添加此坐标
		double[] rPArray = queue.remove(0);
		queue.add(parray);

		// 计算方差
		double var = calcVariance(queue);
		if (var > Variance_Threshold) {
			// 方差大于阈值，则移除此坐标，添加先前移除的坐标，并返回null
			queue.remove(parray);
			queue.add(0, rPArray);

			// 连续5次无效则重置队列
			countInvalid++;
			// After a reset the window holds only this point, so the next Queue_N - 1 points pass
			// unchanged.
			if (countInvalid == 5) {
				countInvalid = 0;
				queue.clear();
				queue.add(parray);
			}
			return null;
		} else {
			// 方差小于等于阈值，则返回最近三个坐标的平均值
			countInvalid = 0;

			// Needs Queue_N of at least 3; x values 1, 2 and 3 average to 2.
			double[] fs = queue.get(Queue_N - 1), fs1 = queue.get(Queue_N - 2), fs2 = queue.get(Queue_N - 3);

			return new double[]{(fs[0] + fs1[0] + fs2[0]) / 3,
					(fs[1] + fs1[1] + fs2[1]) / 3,
					0d};
		}
	}

	// 计算方差
	private static double calcVariance(List<double[]> l) {
		// 计算均值
		double sumA = 0, sumB = 0, ac, bc, res = 0;
		for (Iterator iterator = l.iterator(); iterator.hasNext();) {
			double[] abc = (double[]) iterator.next();
			sumA += abc[0];
			sumB += abc[1];
		}
		ac = sumA / l.size();
		bc = sumB / l.size();

		for (Iterator it = l.iterator(); it.hasNext();) {
			double[] abct = (double[]) it.next();
			res += (abct[0] - ac) * (abct[0] - ac) + (abct[1] - bc) * (abct[1] - bc);
		}
		// Mean squared distance from the centroid: (0,0) and (2,0) have centroid (1,0) and give (1
		// + 1) / 2 = 1.
		return res / l.size();
	}


	public static double[] getLV() {
		return new double[] {Variance_Threshold};
	}

	private static void minusLV() {}

	private static void plusLV() {}
}
