;; Loaded by org.zenravo.clj.ClojureAIKernel. Define -bestFor, -allPathsFrom, ... here or at run time
;; to replace the DefaultAIKernel method of that name; -init and -post-init are required.
(ns org.zenravo.clj.ClojureAIKernel)

(defn -init [] [[] nil])

(defn -post-init [this] (.setFitness this (org.zenravo.clj.ClojureFitness.)))
